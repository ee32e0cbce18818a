/*
 * Holds one final RelativeLayout reference, messageHolder, set from the constructor, with no
 * observable fields registered; SimpleRelativeItemBinding passes its root view here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleRelativeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout messageHolder;

  public SimpleRelativeBinding(Object _bindingComponent, View _root,
      RelativeLayout messageHolder) {
    super(_bindingComponent, _root, 0);
    this.messageHolder = messageHolder;
  }
}

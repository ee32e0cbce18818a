/*
 * Abstract holder for a layout whose only exposed view is one image, stored in a final field by
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  public SingleImageLayoutBinding(Object _bindingComponent, View _root, ImageView image) {
    super(_bindingComponent, _root, 0);
    this.image = image;
  }
}

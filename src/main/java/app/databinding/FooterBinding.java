/*
 * Exposes a plain view and a text view as final fields that a subclass sets once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final View vDot;

  @NonNull
  public final VTextView tvTitle;

  /**
   * Arguments come title first, the reverse of the field order.
   */
  public FooterBinding(Object _bindingComponent, View _root,
      VTextView tvTitle, View vDot) {
    super(_bindingComponent, _root, 0);
    this.tvTitle = tvTitle;
    this.vDot = vDot;
  }
}

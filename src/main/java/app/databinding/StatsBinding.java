/*
 * Exposes an image and two text views of one layout as final fields that a subclass supplies once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class StatsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final VTextView labelText;

  @NonNull
  public final VTextView valueText;

  public StatsBinding(Object _bindingComponent, View _root,
      ImageView iconImage, VTextView labelText, VTextView valueText) {
    // Declares zero observable local fields, so no change listeners are registered.
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}

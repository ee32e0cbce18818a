/*
 * Exposes six views of one row layout as final fields: two images, a relative layout and three
 * text views. A subclass sets each one once through the constructor, passing them in declaration
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class ItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final VTextView firstText;

  @NonNull
  public final VTextView secondText;

  @NonNull
  public final VTextView thirdText;

  public ItemRowBinding(Object _bindingComponent, View _root,
      ImageView leftImage, ImageView rightImage, RelativeLayout rowLayout, VTextView firstText,
      VTextView secondText, VTextView thirdText) {
    // Passes zero local fields, so the base class tracks no observables for this layout.
    super(_bindingComponent, _root, 0);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rowLayout = rowLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}

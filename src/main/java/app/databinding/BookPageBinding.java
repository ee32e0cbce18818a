/*
 * Abstract ViewDataBinding holding one ImageView, coverImage, stored by the protected constructor;
 * the 0 passed up means no data objects are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BookPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  protected BookPageBinding(Object _bindingComponent, View _root,
      ImageView coverImage) {
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
  }
}

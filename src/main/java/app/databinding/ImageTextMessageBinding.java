/*
 * Abstract ViewDataBinding holding two TextViews and an ImageView. Since the TextViews share a
 * type, a subclass must pass tvContent before time, or the text lands in the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  protected ImageTextMessageBinding(Object _bindingComponent, View _root,
      TextView tvContent,
      TextView time,
      ImageView image) {
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
    this.time = time;
    this.image = image;
  }
}

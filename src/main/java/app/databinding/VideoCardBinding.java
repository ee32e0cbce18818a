package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.SvgaShowView;

public abstract class VideoCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SvgaShowView svgaTop;

  @NonNull
  public final SvgaShowView svgaBottom;

  @NonNull
  public final VTextView titleText;

  @NonNull
  public final VTextView subtitleText;

  @NonNull
  public final View divider;

  public VideoCardBinding(Object _bindingComponent, View _root,
      ImageView avatarImage, RelativeLayout container, SvgaShowView svgaTop, SvgaShowView svgaBottom,
      VTextView titleText, VTextView subtitleText, View divider) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.container = container;
    this.svgaTop = svgaTop;
    this.svgaBottom = svgaBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }
}

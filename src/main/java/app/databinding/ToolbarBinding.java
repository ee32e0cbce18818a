package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VDrawableTextView leftTextView;

  @NonNull
  public final VDrawableTextView rightTextView;

  @NonNull
  public final VTextView subtitleText;

  @NonNull
  public final VTextView titleText;

  public ToolbarBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView,
      VDrawableTextView leftTextView, VDrawableTextView rightTextView, VTextView subtitleText,
      VTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}

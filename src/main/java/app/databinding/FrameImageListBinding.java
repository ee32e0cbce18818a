package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class FrameImageListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final VTextView text;

  public FrameImageListBinding(Object _bindingComponent, View _root,
      FrameLayout frame, ImageView image, ImageView imageFirst, LinearLayout linear,
      RelativeLayout relative, RecyclerView recycler, VTextView text) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.image = image;
    this.imageFirst = imageFirst;
    this.linear = linear;
    this.relative = relative;
    this.recycler = recycler;
    this.text = text;
  }
}

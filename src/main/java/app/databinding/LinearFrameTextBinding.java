package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearFrameTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView text;

  public LinearFrameTextBinding(Object _bindingComponent, View _root,
      LinearLayout linear, FrameLayout frame, TextView text) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.linear = linear;
    this.text = text;
  }
}

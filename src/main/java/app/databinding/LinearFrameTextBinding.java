/*
 * Abstract holder for a frame root, a linear content layout and a cancel text view, filled once
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearFrameTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final TextView tvCancel;

  /**
   * The constructor takes the content layout before the frame, unlike the field order, so callers
   * must pass clContent first.
   */
  public LinearFrameTextBinding(Object _bindingComponent, View _root,
      LinearLayout clContent, FrameLayout flRoot, TextView tvCancel) {
    super(_bindingComponent, _root, 0);
    this.flRoot = flRoot;
    this.clContent = clContent;
    this.tvCancel = tvCancel;
  }
}

/*
 * Holds final references to a reward icon ImageView, a RelativeLayout content view, two
 * SvgaShowView views, two VTextView labels and a plain View divider, each set once from the
 * constructor, and tells the binding base there are no observable fields. VideoCardFullBinding
 * supplies these from mapped slots, so that mapping, not the field names, decides which view each
 * field holds.
 */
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
  public final ImageView ivTaskRewardIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final SvgaShowView svgaTop;

  @NonNull
  public final SvgaShowView svgaBottom;

  @NonNull
  public final VTextView tvCollect;

  @NonNull
  public final VTextView tvRewardNum;

  @NonNull
  public final View divider;

  public VideoCardBinding(Object _bindingComponent, View _root,
      ImageView ivTaskRewardIcon, RelativeLayout rlContent, SvgaShowView svgaTop, SvgaShowView svgaBottom,
      VTextView tvCollect, VTextView tvRewardNum, View divider) {
    super(_bindingComponent, _root, 0);
    this.ivTaskRewardIcon = ivTaskRewardIcon;
    this.rlContent = rlContent;
    this.svgaTop = svgaTop;
    this.svgaBottom = svgaBottom;
    this.tvCollect = tvCollect;
    this.tvRewardNum = tvRewardNum;
    this.divider = divider;
  }
}

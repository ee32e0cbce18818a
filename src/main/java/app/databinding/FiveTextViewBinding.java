/*
 * Abstract holder for five final text-view fields that a concrete binding fills once in its
 * constructor; they can't be reassigned afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class FiveTextViewBinding extends ViewDataBinding {
  @NonNull
  public final VTextView tvTaskGetRewardBtn;

  @NonNull
  public final VTextView tvTaskGoBtn;

  @NonNull
  public final VTextView tvTaskReward;

  @NonNull
  public final VTextView tvTaskStatus;

  @NonNull
  public final VTextView tvTaskTitle;

  public FiveTextViewBinding(Object _bindingComponent, View _root,
      VTextView tvTaskGetRewardBtn, VTextView tvTaskGoBtn, VTextView tvTaskReward, VTextView tvTaskStatus, VTextView tvTaskTitle) {
    // The 0 tells the base binding there are no observable local fields to track, which fits the
    // subclass's onFieldChange always returning false.
    super(_bindingComponent, _root, 0);
    this.tvTaskGetRewardBtn = tvTaskGetRewardBtn;
    this.tvTaskGoBtn = tvTaskGoBtn;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTitle = tvTaskTitle;
  }
}

/*
 * Holds three final VTextView references (content, time and title) set once from the constructor,
 * and registers no observable fields. All three share a type, so callers must keep the argument
 * order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class TripleTextBinding extends ViewDataBinding {
  @NonNull
  public final VTextView tvContent;

  @NonNull
  public final VTextView tvTime;

  @NonNull
  public final VTextView tvTitle;

  public TripleTextBinding(Object _bindingComponent, View _root,
      VTextView tvContent, VTextView tvTime, VTextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class FiveTextViewBinding extends ViewDataBinding {
  @NonNull
  public final VTextView fifth;

  @NonNull
  public final VTextView first;

  @NonNull
  public final VTextView fourth;

  @NonNull
  public final VTextView second;

  @NonNull
  public final VTextView third;

  public FiveTextViewBinding(Object _bindingComponent, View _root,
      VTextView fifth, VTextView first, VTextView fourth, VTextView second, VTextView third) {
    super(_bindingComponent, _root, 0);
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
  }
}

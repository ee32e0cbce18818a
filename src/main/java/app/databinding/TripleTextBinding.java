package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class TripleTextBinding extends ViewDataBinding {
  @NonNull
  public final VTextView firstText;

  @NonNull
  public final VTextView secondText;

  @NonNull
  public final VTextView thirdText;

  public TripleTextBinding(Object _bindingComponent, View _root,
      VTextView firstText, VTextView secondText, VTextView thirdText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}

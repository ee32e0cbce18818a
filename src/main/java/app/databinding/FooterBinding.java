package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final VTextView titleText;

  public FooterBinding(Object _bindingComponent, View _root,
      VTextView titleText, View dividerView) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.dividerView = dividerView;
  }
}

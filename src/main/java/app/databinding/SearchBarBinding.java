/*
 * Holds final, non-null references to five views of a search bar layout, assigned once in the
 * constructor; because the class is abstract, it is only created through a subclass that passes
 * those views in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivDeleteInput;

  @NonNull
  public final VTextView tvConfirm;

  protected SearchBarBinding(Object _bindingComponent, View _root,
      ConstraintLayout clContent,
      EditText etUsername,
      FrameLayout flRoot,
      ImageView ivDeleteInput,
      VTextView tvConfirm) {
    // The 0 is the count of locally observed fields, so no field change ever marks this binding
    // dirty.
    super(_bindingComponent, _root, 0);
    this.clContent = clContent;
    this.etUsername = etUsername;
    this.flRoot = flRoot;
    this.ivDeleteInput = ivDeleteInput;
    this.tvConfirm = tvConfirm;
  }
}

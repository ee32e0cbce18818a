/*
 * Abstract holder for a recycler view and a text view, each stored once in a final field by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final VTextView text;

  public RecyclerTextBinding(Object _bindingComponent, View _root,
      RecyclerView recycler, VTextView text) {
    // Zero observable fields are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.recycler = recycler;
    this.text = text;
  }
}

/*
 * Exposes a RecyclerView and a text view of one layout as final fields that a subclass sets once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final VTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the recycler view first, the reverse of the field order.
   */
  public ListItemBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, VTextView emptyText) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}

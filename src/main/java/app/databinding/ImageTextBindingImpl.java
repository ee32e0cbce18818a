/*
 * Creates an ItemCardBinding from an image-and-text layout. mapBindings gathers four slots, and
 * the private constructor passes the image and the two text views to the superclass by slot. It
 * then clears the ConstraintLayout root's tag and marks a rebind pending. There are no variables,
 * so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public final class ImageTextBindingImpl extends ItemCardBinding {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Value 1 fills the ImageView, 2 the first VTextView argument and 3 the second; slot 0 has
        // no entry and holds the ConstraintLayout root.
        viewIndexById.put(2131296589, 1);
        viewIndexById.put(2131296999, 2);
        viewIndexById.put(2131297021, 3);
    }

    /**
     * Starts at -1 (all bits set) so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexById));
    }

    private ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (VTextView) bindings[2],
                (VTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

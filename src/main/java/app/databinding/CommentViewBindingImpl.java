/*
 * Builds a CommentViewBinding from an inflated comment layout: mapBindings fills ten slots, the
 * private constructor casts nine of them into the typed fields and clears the root's tag, and then
 * invalidateAll marks one pending rebind. The flag methods work under the instance lock.
 * invalidateAll sets the flag to 1, hasPendingBindings reports it, and executeBindings resets it
 * to 0, since there are no variables or fields to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.utils.loadmore.LoadMoreRecyclerView;
import com.ellevan.destiny.utils.loadmore.LoadMoreRefreshLayout;
import com.ellevan.destiny.widget.NovelCommentInputView;

public final class CommentViewBindingImpl extends CommentViewBinding {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Slot order does not follow the superclass argument order: value 1 goes to rightPanel and
        // 2 to leftPanel, 9 to commentInput, 6 to avatarImage, 7 to titleText and 5 to
        // subtitleText.
        viewIndexById.put(2131296640, 1);
        viewIndexById.put(2131296634, 2);
        viewIndexById.put(2131296646, 3);
        viewIndexById.put(2131296805, 4);
        viewIndexById.put(2131296985, 5);
        viewIndexById.put(2131296573, 6);
        viewIndexById.put(2131296976, 7);
        viewIndexById.put(2131297054, 8);
        viewIndexById.put(2131296560, 9);
    }

    public long dirtyFlags = -1L;

    public CommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots: nine mapped ids plus slot 0, the RelativeLayout whose tag is cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexById));
    }

    private CommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (NovelCommentInputView) bindings[9], (RoundedImageView) bindings[6],
                (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LoadMoreRefreshLayout) bindings[3],
                (LoadMoreRecyclerView) bindings[4], (VTextView) bindings[7], (VTextView) bindings[5],
                (View) bindings[8]);
        ((RelativeLayout) bindings[0]).setTag(null);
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
        // Returns false because the zero field count given to the base class means no observable
        // is ever registered, so no change can call for a rebind.
        return false;
    }
}

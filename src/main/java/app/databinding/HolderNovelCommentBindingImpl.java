/*
 * Concrete comment-row binding that finds its views by id once, at construction, and feeds them to
 * the abstract parent. It binds no variables or observable fields, so its dirty-flag cycle only
 * records that a rebind was requested. invalidateAll sets the flag and schedules a rebind,
 * executeBindings resets the flag to zero, and hasPendingBindings reports whether that reset has
 * happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public final class HolderNovelCommentBindingImpl extends HolderNovelCommentBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Each id maps to a slot in the array that mapBindings fills; slot 0 is the root layout,
        // so the ids use slots 1 to 7.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296573, 1);
        VIEW_IDS.put(2131296999, 2);
        VIEW_IDS.put(2131296980, 3);
        VIEW_IDS.put(2131296976, 4);
        VIEW_IDS.put(2131296637, 5);
        VIEW_IDS.put(2131296595, 6);
        VIEW_IDS.put(2131296994, 7);
    }

    public HolderNovelCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is eight: the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private HolderNovelCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order; for example, slot 6
        // becomes the badge and slot 2 becomes the bio text.
        super(bindingComponent, root,
            (RoundedImageView) bindings[1]
            , (ImageView) bindings[6]
            , (VTextView) bindings[4]
            , (VTextView) bindings[3]
            , (VTextView) bindings[7]
            , (VTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored, and true is returned for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false until the next
            // invalidateAll; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

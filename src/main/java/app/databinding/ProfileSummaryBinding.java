/*
 * Concrete binding that locates eight views, seven by ID plus the root constraint layout by tag,
 * and passes seven of them to the DrawableTextBarBinding constructor in that class's parameter
 * order: an image view, a linear layout, a drawable text view and four text views. After tagging
 * the root it schedules one rebind, which only clears the dirty flag because no expressions are
 * bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProfileSummaryBinding extends DrawableTextBarBinding {
    /**
     * Seven IDs map to slots 1 through 7; mapBindings is told to fill eight slots so that slot 0
     * can hold the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        
        sViewsWithIds.put(2131297005, 1);
        sViewsWithIds.put(2131296970, 2);
        sViewsWithIds.put(2131297017, 3);
        sViewsWithIds.put(2131296916, 4);
        sViewsWithIds.put(2131296981, 5);
        sViewsWithIds.put(2131296587, 6);
        sViewsWithIds.put(2131296642, 7);
    }

    public ProfileSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private ProfileSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not argument order: the image view comes from slot 6 and the
        // drawable text view from slot 4, and a cast throws ClassCastException if a layout ID
        // points at a different view type.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ellevan.baselibrary.widget.VDrawableTextView) bindings[4]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[2]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[5]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[1]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the avatar-list binding from an array of root views. The public constructor has
 * mapBindings gather the layout's views into a five-slot array, and the private one casts the
 * slots into the base fields and marks the binding dirty. mDirtyFlags, read and written under
 * synchronized(this), is the only instance field declared here. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public final class AvatarRecyclerBindingImpl extends AvatarRecyclerBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Only slots 2 to 4 are keyed here. Slot 0 is the root, and slot 1, cast to the list
        // below, is not reached through this table.
        VIEW_IDS.put(2131296576, 2);
        VIEW_IDS.put(2131296965, 3);
        VIEW_IDS.put(2131296973, 4);
    }

    public AvatarRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, VIEW_IDS));
    }
    private AvatarRecyclerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0],
            (RoundedImageView) bindings[2]
            , (RecyclerView) bindings[1]
            , (VTextView) bindings[3]
            , (VTextView) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.list.setTag(null);
        // Links the root views back to this binding; invalidateAll then schedules the first pass.
        setRootTag(roots);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is updated here, since the binding holds no variables; clearing the flags is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

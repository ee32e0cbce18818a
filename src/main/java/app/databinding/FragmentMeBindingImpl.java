package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentMeBindingImpl extends FragmentMeBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        
        // Thirteen ids fill slots 1 to 13, and slot 0 is the root ConstraintLayout. That makes the
        // array size 14 in the constructor.
        sViewsWithIds.put(2131297050, 1);
        sViewsWithIds.put(2131296507, 2);
        sViewsWithIds.put(2131296573, 3);
        sViewsWithIds.put(2131297035, 4);
        sViewsWithIds.put(2131296597, 5);
        sViewsWithIds.put(2131297001, 6);
        sViewsWithIds.put(2131296989, 7);
        sViewsWithIds.put(2131296608, 8);
        sViewsWithIds.put(2131296638, 9);
        sViewsWithIds.put(2131296998, 10);
        sViewsWithIds.put(2131296599, 11);
        sViewsWithIds.put(2131296896, 12);
        sViewsWithIds.put(2131297072, 13);
    }

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not follow the slot order; each cast must stay paired with its slot.
        // Slot 1 is read below but is not passed.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ellevan.destiny.widget.VTabLayout) bindings[12]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[7]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[10]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Only type-checked; the base binding keeps no reference to this view.
        android.widget.ImageView imageView = (android.widget.ImageView) bindings[1];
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
    /**
     * Field initializers run after the super constructor and before the constructor body. This
     * value of all bits set is therefore overwritten with 1 by invalidateAll().
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

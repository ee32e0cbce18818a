/*
 * Builds the settings binding for a single root view. mapBindings fills an eight-slot array, and
 * the private constructor casts the slots into the SettingsBinding fields, clears the root's tag,
 * links the root and marks the binding dirty. The only instance state is mDirtyFlags, guarded by
 * synchronized(this). It is 1 after construction and 0 after executeBindings, which changes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.ui.me.setting.SettingItemView;

public final class SettingsBindingImpl extends SettingsBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Seven keys fill slots 1 to 7 of the eight-slot array; slot 0 is the root LinearLayout.
        VIEW_IDS.put(2131296791, 1);
        VIEW_IDS.put(2131296789, 2);
        VIEW_IDS.put(2131296851, 3);
        VIEW_IDS.put(2131296849, 4);
        VIEW_IDS.put(2131296850, 5);
        VIEW_IDS.put(2131296847, 6);
        VIEW_IDS.put(2131296997, 7);
    }

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four SettingItemView slots are 3 to 6, but they map out of order: notifyItem from 6,
        // privacyItem from 4, feedbackItem from 5 and updateItem from 3.
        super(bindingComponent, root,
            (RoundedImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (SettingItemView) bindings[6]
            , (SettingItemView) bindings[4]
            , (SettingItemView) bindings[5]
            , (SettingItemView) bindings[3]
            , (VTextView) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Any id is accepted and the value dropped; callers get true even though nothing is
        // stored.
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wires the reader screen's fourteen views into ReaderLayoutBinding. mapBindings walks the
 * inflated tree into a fourteen-slot array, the private constructor casts each slot to the type
 * the superclass expects, and the drawer root is tagged with this binding. No variables exist, so
 * the dirty-flag methods only track whether a scheduled rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ellevan.destiny.ui.reading.text.TxtBookChapterView;
import com.ellevan.destiny.widget.page.PageView;

public final class ReaderLayoutBindingImpl
        extends ReaderLayoutBinding {

    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        // Thirteen id-to-slot entries; slot 0 has none and is read as the DrawerLayout root.
        // Values 4, 8, 2, 10 and 12 go to the five ImageView arguments in that order, 1 to the
        // PageView, 3 to the AppBarLayout, 6 to the LinearLayout, 7, 9 and 11 to the
        // RelativeLayouts, 5 to the TextView and 13 to the chapter view.
        viewIndexById = new SparseIntArray();

        viewIndexById.put(2131296574, 4);
        viewIndexById.put(2131296582, 8);
        viewIndexById.put(2131296598, 2);
        viewIndexById.put(2131296600, 10);
        viewIndexById.put(2131296609, 12);
        viewIndexById.put(2131296750, 1);
        viewIndexById.put(2131296774, 3);
        viewIndexById.put(2131296776, 6);
        viewIndexById.put(2131296777, 7);
        viewIndexById.put(2131296778, 9);
        viewIndexById.put(2131296779, 11);
        viewIndexById.put(2131297034, 5);
        viewIndexById.put(2131297051, 13);
    }

    public long dirtyFlags = -1L;

    public ReaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexById));
    }

    private ReaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4], (ImageView) bindings[8],
                (ImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[12],
                (PageView) bindings[1], (AppBarLayout) bindings[3], (DrawerLayout) bindings[0],
                (LinearLayout) bindings[6], (RelativeLayout) bindings[7], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[11], (TextView) bindings[5], (TxtBookChapterView) bindings[13]);
        // drawerLayout is the field just set from slot 0; its tag is cleared before setRootTag
        // records this binding on the root.
        drawerLayout.setTag(null);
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

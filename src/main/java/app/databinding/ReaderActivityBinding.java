/*
 * Concrete binding for a drawer-based reading screen: mapBindings fills eighteen slots, three
 * tagged views in slots 0 to 2 and fifteen views listed by ID in slots 3 to 17. Fifteen of these
 * go to the BaseReaderBinding constructor, two more are only cast locally, and the drawer, the
 * container and a linear layout have their binding tags cleared. As in the sibling bindings,
 * setVariable accepts any input and executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevan.destiny.widget.BookNoticeView;

public final class ReaderActivityBinding extends BaseReaderBinding {
    /**
     * IDs start at slot 3 because slots 0, 1 and 2 belong to the drawer, the container and a
     * linear layout, which mapBindings finds by their binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        
        sViewsWithIds.put(2131296310, 3);
        sViewsWithIds.put(2131296610, 4);
        sViewsWithIds.put(2131296574, 5);
        sViewsWithIds.put(2131297034, 6);
        sViewsWithIds.put(2131296601, 7);
        sViewsWithIds.put(2131297059, 8);
        sViewsWithIds.put(2131296911, 9);
        sViewsWithIds.put(2131296910, 10);
        sViewsWithIds.put(2131296578, 11);
        sViewsWithIds.put(2131296797, 12);
        sViewsWithIds.put(2131297020, 13);
        sViewsWithIds.put(2131296593, 14);
        sViewsWithIds.put(2131296982, 15);
        sViewsWithIds.put(2131296365, 16);
        sViewsWithIds.put(2131297051, 17);
    }

    public ReaderActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private ReaderActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the base constructor and does not follow slot numbers: the
        // drawer in slot 0 is the seventh argument, and the chapter view in slot 17 is the
        // fourteenth.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.ellevan.baselibrary.widget.VDrawableTextView) bindings[10]
            , (com.ellevan.baselibrary.widget.VDrawableTextView) bindings[9]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[15]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[13]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
            , (com.ellevan.destiny.ui.reading.text.TxtBookChapterView) bindings[17]
            , (com.ellevan.destiny.ui.widget.NovelDescriptionView) bindings[8]
            );
        // Only type-checked; the base binding keeps no reference to these views.
        View plainView = (View) bindings[3];
        BookNoticeView bookNotice = (BookNoticeView) bindings[16];
        // Clears the lookup tags on the three views found by tag; the root then receives the
        // binding through setRootTag.
        this.container.setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings runs.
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

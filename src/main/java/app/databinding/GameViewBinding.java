/*
 * Concrete game screen binding: the constructor resolves eight views in one pass of mapBindings,
 * passes them to the base binding in its parameter order, and clears the layout tag on the game
 * container. Dirty-flag handling matches the other concrete bindings here: invalidateAll marks a
 * pending rebind, and executeBindings, having no binding expressions, only resets the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GameViewBinding extends BaseGameBinding {
    /**
     * Seven IDs fill slots 1 to 7; slot 0 is kept for the tagged game container, which mapBindings
     * locates by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        
        sViewsWithIds.put(2131296520, 1);
        sViewsWithIds.put(2131296410, 2);
        sViewsWithIds.put(2131297004, 3);
        sViewsWithIds.put(2131296972, 4);
        sViewsWithIds.put(2131296759, 5);
        sViewsWithIds.put(2131296995, 6);
        sViewsWithIds.put(2131297033, 7);
    }

    public GameViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private GameViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example, rootLayout comes from slot 2 and
        // gameContainer from slot 0, so any change to the ID table must be matched here.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ellevan.destiny.cocos.Cocos2dxGameView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[4]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[3]
            , (com.ellevan.baselibrary.widget.VTextView) bindings[7]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.gameContainer.setTag(null);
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

/*
 * Exposes the views of a comment screen as final fields: an input bar, an avatar, two side panels,
 * a refresh layout wrapping a load-more list, two text labels and a divider. A subclass
 * constructor finds the views and hands them over in one call. Nothing is bound from data, as the
 * zero field count passed to the base class shows.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.utils.loadmore.LoadMoreRecyclerView;
import com.ellevan.destiny.utils.loadmore.LoadMoreRefreshLayout;
import com.ellevan.destiny.widget.NovelCommentInputView;

public abstract class CommentViewBinding
        extends ViewDataBinding {
    @NonNull
    public final NovelCommentInputView commentInput;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final LoadMoreRefreshLayout refreshLayout;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final VTextView titleText;
    @NonNull
    public final VTextView subtitleText;
    @NonNull
    public final View divider;

    /**
     * Arguments are assigned by position, so a caller must pass the views in exactly this order;
     * swapping the two LinearLayouts or the two VTextViews would compile and silently mislabel
     * them.
     */
    public CommentViewBinding(
            Object _bindingComponent, View _root, NovelCommentInputView commentInput,
            RoundedImageView avatarImage, LinearLayout leftPanel, LinearLayout rightPanel,
            LoadMoreRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView, VTextView titleText,
            VTextView subtitleText, View divider
    ) {
        super(_bindingComponent, _root, 0);
        this.commentInput = commentInput;
        this.avatarImage = avatarImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}

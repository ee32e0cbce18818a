/*
 * Abstract holder for a frame-rooted layout with two image views, a content row, a read panel, a
 * chapter list and a text view; a concrete subclass finds each view and passes it in through the
 * single constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class FrameImageListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView ivChapterReread;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlRead;

  @NonNull
  public final RecyclerView rvChapter;

  @NonNull
  public final VTextView text;

  /**
   * Parameters follow the field order, so a subclass must cast each mapped slot to the matching
   * type in this same sequence.
   */
  public FrameImageListBinding(Object _bindingComponent, View _root,
      FrameLayout flRoot, ImageView imageSecond, ImageView ivChapterReread, LinearLayout llContent,
      RelativeLayout rlRead, RecyclerView rvChapter, VTextView text) {
    super(_bindingComponent, _root, 0);
    this.flRoot = flRoot;
    this.imageSecond = imageSecond;
    this.ivChapterReread = ivChapterReread;
    this.llContent = llContent;
    this.rlRead = rlRead;
    this.rvChapter = rvChapter;
    this.text = text;
  }
}

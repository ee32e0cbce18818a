/*
 * Holds final references to seven views of one layout: a constraint layout, a frame layout, an
 * image, two drawable text views and two text views. A subclass fills them once through the
 * constructor, and nothing here reads or changes them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VDrawableTextView tdLoginFacebook;

  @NonNull
  public final VDrawableTextView tdLoginGoogle;

  @NonNull
  public final VTextView subtitleText;

  @NonNull
  public final VTextView titleText;

  /**
   * Parameter order matches the fields; the two drawable text views share a type, so swapping them
   * would still compile.
   */
  public ToolbarBinding(Object _bindingComponent, View _root,
      ConstraintLayout clContent, FrameLayout flRoot, ImageView ivClose,
      VDrawableTextView tdLoginFacebook, VDrawableTextView tdLoginGoogle, VTextView subtitleText,
      VTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.clContent = clContent;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.tdLoginFacebook = tdLoginFacebook;
    this.tdLoginGoogle = tdLoginGoogle;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}

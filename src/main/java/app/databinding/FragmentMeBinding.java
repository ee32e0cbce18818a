/*
 * Abstract ViewDataBinding exposing twelve views of its layout as final fields, among them an
 * avatar, several text views, a VTabLayout and a ViewPager2. The protected constructor sets each
 * field once, and a subclass must supply every view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.VTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivLoginType;

  @NonNull
  public final ImageView ivMessageArrow;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final VTabLayout tlNavigation;

  @NonNull
  public final VTextView tvMessageNum;

  @NonNull
  public final VTextView tvTouristTip;

  @NonNull
  public final VTextView tvUserId;

  @NonNull
  public final VTextView tvUserName;

  @NonNull
  public final ViewPager2 vpNovel;

  /**
   * Parameters follow the field order. The three ImageViews and four VTextViews share types, so a
   * swapped argument compiles and fills the wrong field, for example tvUserId showing a name.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root,
      FrameLayout flAvatar,
      RoundedImageView ivAvatar,
      ImageView ivLoginType,
      ImageView ivMessageArrow,
      ImageView ivSetting,
      LinearLayout llMessage,
      VTabLayout tlNavigation,
      VTextView tvMessageNum,
      VTextView tvTouristTip,
      VTextView tvUserId,
      VTextView tvUserName,
      ViewPager2 vpNovel) {
    // Zero observed local fields means no data object change can schedule a rebind through this
    // binding.
    super(_bindingComponent, _root, 0);
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivLoginType = ivLoginType;
    this.ivMessageArrow = ivMessageArrow;
    this.ivSetting = ivSetting;
    this.llMessage = llMessage;
    this.tlNavigation = tlNavigation;
    this.tvMessageNum = tvMessageNum;
    this.tvTouristTip = tvTouristTip;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.vpNovel = vpNovel;
  }
}

/*
 * Abstract ViewDataBinding giving typed access to three SettingItemView rows, each stored once by
 * the protected constructor.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ellevan.destiny.ui.me.setting.SettingItemView;

public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final SettingItemView sivPrivacyPolicy;

  @NonNull
  public final SettingItemView sivUserAgreement;

  @NonNull
  public final SettingItemView sivVersion;

  /**
   * The three rows share one type, so a subclass must pass them in declared order; a swap compiles
   * but binds the wrong row.
   */
  protected AboutBinding(Object _bindingComponent, View _root,
      SettingItemView sivPrivacyPolicy,
      SettingItemView sivUserAgreement,
      SettingItemView sivVersion) {
    super(_bindingComponent, _root, 0);
    this.sivPrivacyPolicy = sivPrivacyPolicy;
    this.sivUserAgreement = sivUserAgreement;
    this.sivVersion = sivVersion;
  }
}

/*
 * Holds final references to one layout's views: a RoundedImageView, a RelativeLayout, four
 * SettingItemView rows and a VTextView. A subclass locates them and passes them to the
 * constructor, which stores each in the field of the same name. Since the fields are final, they
 * never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.ui.me.setting.SettingItemView;

public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SettingItemView notifyItem;

    @NonNull
    public final SettingItemView privacyItem;

    @NonNull
    public final SettingItemView feedbackItem;

    @NonNull
    public final SettingItemView updateItem;

    @NonNull
    public final VTextView versionText;

    public SettingsBinding(Object _bindingComponent, View _root, RoundedImageView avatar, RelativeLayout container, SettingItemView notifyItem, SettingItemView privacyItem, SettingItemView feedbackItem, SettingItemView updateItem, VTextView versionText) {
        // Zero observed fields: the binding registers no listeners on observable data.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.container = container;
        this.notifyItem = notifyItem;
        this.privacyItem = privacyItem;
        this.feedbackItem = feedbackItem;
        this.updateItem = updateItem;
        this.versionText = versionText;
    }
}

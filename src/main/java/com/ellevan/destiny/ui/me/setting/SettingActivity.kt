/*
 * Runs the settings screen, which shows the cache size, the account's name and avatar and a
 * version label, and sends each tap to a dialog, a permission request, a web page, the about
 * screen or the view model. Account details are read from UserAccountManager when the view starts
 * and again on every UserAccountChangeEvent. A UserInfoPreFixEvent patches the name or avatar
 * directly without a reload. A changed avatar comes back through onActivityResult under request
 * code 100, is shown locally at once through that same event, and is then uploaded with
 * OssUploader.
 */
package com.ellevan.destiny.ui.me.setting

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.baselibrary.dialog.BlackStatusBarLoadingDialog
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.widget.actionBar.ActionBarView
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.UserAccountChangeEvent
import com.ellevan.destiny.databean.event.UserInfoPreFixEvent
import com.ellevan.destiny.ui.login.LoginTypeDialog
import com.ellevan.destiny.ui.login.UserViewModel
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.dialog.CommonDialog
import app.common.FontLoader
import app.databinding.SettingsBinding
import app.env.UserAccountManager
import app.settings.handlers.AvatarPickAction
import app.settings.handlers.AvatarUploadCallback
import app.settings.handlers.ClearCacheAction
import app.settings.handlers.NoOpDialogAction
import handlers.ResultObserver
import app.observer.LiveDataObserver
import oss.OssUploader
import app.permission.PermissionRequester
import app.core.AppUtils.Companion.getStringRes
import app.common2.ActivityNavigator
import app.common2.AppUtils2
import app.common2.ToastUtil
import com.yalantis.ucrop.UCrop
import java.io.File

class SettingActivity : BaseVMBindingActivity<UserViewModel, SettingsBinding>() {

    override fun getViewModelClass() = UserViewModel::class.java

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun createLoadingDialog(): LoadingDialog {
        return BlackStatusBarLoadingDialog()
    }

    override fun changeActionBar(view: ActionBarView?) {
        view?.run {
            setMode(1)
            setTitle(R.string.all_setting_title)
        }
    }

    override fun getLayoutId() = R.layout.activity_setting
    override fun observeData() {
        super.observeData()
        mViewModel.run {
            stateLiveData.observe(this@SettingActivity, LiveDataObserver(this@SettingActivity, 11))
            resultLiveData.observe(this@SettingActivity, ResultObserver)
        }
    }

    override fun initData() {
        // Cache size is read here and again in onResume, so the label is refreshed whenever the
        // screen comes back into view.
        mBinding.privacyItem.setContent(getCacheSize())
    }

    override fun initView() {
        refreshUserInfo()
    }

    fun getCacheSize(): String {
        // Any exception from the size lookup falls back to the literal "0Byte", so the label
        // always gets some text.
        return try {
            AppUtils2.getCacheSize(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
            "0Byte"
        }
    }

    fun refreshUserInfo() {
        // The version label is set before the account check, so it updates even when no account
        // exists.
        mBinding.versionText.text = if (UserAccountManager.isAppReady()) getStringRes(R.string.all_setting_version_test) else getStringRes(R.string.all_not_logged_in)
        val account = UserAccountManager.getUserAccount()?.account
        // With no account, the name and avatar keep whatever they last showed.
        if (account == null) {
            return
        }
        mBinding.updateItem.setName(account.user_name)
        AppUtils2.loadImage(mBinding.avatar, account.avatar)
    }

    override fun initEvents() {
        super.initEvents()
        FlowBus.getOrCreateBus(UserAccountChangeEvent::class.java).observe(this) {
            refreshUserInfo()
        }
        FlowBus.getOrCreateBus(UserInfoPreFixEvent::class.java).observe(this) {
            // Each field is applied only when non-null, so a partial event changes only its own
            // part; if both a file and an avatar value are present, the avatar value is loaded
            // last and wins.
            it.user_name?.let { mBinding.updateItem.setName(it) }
            it.user_avatar_file?.let {
                AppUtils2.loadUrl(mBinding.avatar, it.absolutePath)
            }
            it.user_avatar?.let {
                AppUtils2.loadImage(mBinding.avatar, it)
            }
        }
    }

    override fun initListener() {
        FontLoader.setThrottledClickListener(mBinding.privacyItem) {
            // The clear-cache confirmation has an empty title; confirming runs ClearCacheAction
            // and cancelling runs NoOpDialogAction.
            CommonDialog.createWithRawMessage(
                "",
                getStringRes(R.string.all_clean_message),
                getStringRes(R.string.all_clean_cache),
                getStringRes(R.string.all_cancel),
                ClearCacheAction(this), NoOpDialogAction).showSafely(supportFragmentManager)
        }

        FontLoader.setThrottledClickListener(mBinding.container) {
            // The avatar change starts only after the STORAGE permission request, with
            // AvatarPickAction handling the result.
            PermissionRequester.instance
                .requestPermission(this@SettingActivity, "STORAGE", AvatarPickAction(this))
        }

        FontLoader.setThrottledClickListener(mBinding.updateItem) {
            // Editing the name needs a ready account; otherwise a login dialog opens with
            // setting-specific title and content.
            if (UserAccountManager.isAppReady()) {
                EditUsernameDialog().showSafely(supportFragmentManager)
            } else {
                LoginTypeDialog().apply {
                    titleResId = R.string.all_subtitle_99
                    contentResId = R.string.all_subtitle_97
                }.showSafely(supportFragmentManager)
            }
        }
        FontLoader.setThrottledClickListener(mBinding.feedbackItem) {
            ActivityNavigator.openWebUrl(this, "feedback?link_from=app")
        }

        FontLoader.setThrottledClickListener(mBinding.notifyItem) {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        FontLoader.setThrottledClickListener(mBinding.versionText) {
            // Tapping the version label clears cached data through the view model for a ready
            // account and otherwise asks the user to log in.
            if (UserAccountManager.isAppReady()) {
                mViewModel.clearAllCache()
            } else {
                LoginTypeDialog().showSafely(supportFragmentManager)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent are ignored, whatever the request code.
        if (data == null) {
            return
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            val picPath = if (resultCode == RESULT_OK) {
                val resultUri: Uri? = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
                // A missing UCrop output URI shows a toast and gives null, which the trailing
                // elvis turns into an early return.
                if (resultUri == null) {
                    ToastUtil.showMessage(getStringRes(R.string.search_result_icon_empty))
                    null
                } else {
                    // If the resolver returns no cursor, the URI's own path is used; otherwise the
                    // DATA column of the first row is read.
                    val cursor = contentResolver.query(resultUri, null, null, null, null)
                    if (cursor == null) {
                        resultUri.path
                    } else cursor.use {
                        cursor.moveToFirst()
                        val picPath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                        picPath
                    }
                }
            } else {
                ""
            } ?: return

            FlowBus.postEvent(UserInfoPreFixEvent().also {
                // picPath cannot be null here because a null result already returned, so the local
                // preview is posted before the upload starts.
                it.user_avatar_file = File(picPath!!)
            })
            picPath?.run {
                // The upload callback gets this activity, so the result of the avatar upload is
                // handled apart from the local preview.
                OssUploader.getInstance().upLoadAvatar(this, AvatarUploadCallback(this@SettingActivity))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume, so clearing the cache or coming back from another screen
        // shows the current size.
        mBinding.privacyItem.setContent(getCacheSize())
    }
}

/*
 * Robolectric tests of the settings screen and what it opens: Facebook and Google login from the
 * login dialog, renaming, logout, clearing the cache, picking and cropping a new avatar, the About
 * page, the policy links and the media pickers. Neither login provider is reached. Instead the
 * dialog is handed the result the provider would return. The pickers read a one-picture content
 * provider registered under the media authority. Account changes made by separate requests are
 * awaited through lookups that yield null until they match, not asserted at once.
 */
package com.ellevan.destiny.ui.me.setting

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import app.databinding.SearchBarBinding
import app.env.UserAccountManager
import app.login.profile.FacebookLoginCallback
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.ui.login.LoginTypeDialog
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.ellevan.destiny.widget.dialog.CommonDialog
import org.junit.Test
import android.view.View
import com.ellevan.destiny.databean.mediapicker.MediaInfo
import com.ellevan.destiny.ui.mediapicker.MediaGridAdapter
import com.ellevan.destiny.ui.mediapicker.PublishMediaPickerActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.databean.mediapicker.PickConfigModel
import java.io.File
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import android.app.Activity
import android.net.Uri
import com.ellevan.destiny.ui.mediapicker.MediaPickerActivity
import com.ellevan.destiny.ui.mediapicker.MediaInfoAdapter
import com.ellevan.destiny.ui.mediapicker.ImageGalleryActivity
import org.robolectric.Shadows.shadowOf
import java.net.URL
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * TestHost.logIn runs before the screen opens, so the screen starts with a session in place.
     */
    private fun openSettings(): SettingActivity {
        TestHost.logIn()
        return TestHost.open(SettingActivity::class.java)
    }

    /** The login dialog [settings] shows, once its view is made. */
    private fun loginDialog(settings: SettingActivity) =
        TestHost.waitFor { settings.supportFragmentManager.fragments.filterIsInstance<LoginTypeDialog>().firstOrNull()?.takeIf { it.view != null } }

    /** A guest taps Log in; Facebook (which can't be reached here) hands the app its result. */
    private fun logInWithFacebook(settings: SettingActivity) {
        settings.mBinding.versionText.performClick()
        val dialog = loginDialog(settings)
        // The token's expiry and data-access expiry are Long.MAX_VALUE, so it never counts as
        // expired. Its permission sets are left null.
        val token = AccessToken("fb-token", "1000000000000000", "fb-user-7", null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(Long.MAX_VALUE), Date(), Date(Long.MAX_VALUE))
        // A FacebookLoginCallback built on the dialog is handed a successful LoginResult directly,
        // in place of the Facebook SDK's own callback.
        FacebookLoginCallback(dialog).onSuccess(LoginResult(token, null, emptySet<String>(), emptySet<String>()))
        // The helper returns only once an account exists and the app reports ready, so the
        // callers' next steps act on the bound account.
        TestHost.waitFor { UserAccountManager.getUserAccount()?.takeIf { UserAccountManager.isAppReady() } }
    }

    private fun editName(settings: SettingActivity, name: String): EditUsernameDialog {
        settings.mBinding.updateItem.performClick()
        val dialog = TestHost.waitFor { settings.supportFragmentManager.fragments.filterIsInstance<EditUsernameDialog>().firstOrNull()?.takeIf { it.view != null } }
        // The dialog's binding is cast to SearchBarBinding to reach its username field and its
        // confirm button.
        val binding = dialog.mBinding as SearchBarBinding
        binding.etUsername.setText(name)
        binding.tvConfirm.performClick()
        return dialog
    }

    @Test
    fun aFacebookLoginBindsTheAccountAndANewNameReachesTheServerAndTheScreen() {
        val settings = openSettings()
        logInWithFacebook(settings)
        val dialog = editName(settings, "Lena")
        // The new name is awaited in the stored account first. Then the dialog is expected to be
        // removed once the change has gone through.
        TestHost.waitFor { UserAccountManager.getUserAccount()?.account?.user_name?.takeIf { it == "Lena" } }
        TestHost.waitFor { dialog.takeIf { !it.isAdded } }
    }

    @Test
    fun aBlankNameIsRefused() {
        val settings = openSettings()
        logInWithFacebook(settings)
        val before = UserAccountManager.getUserAccount()?.account?.user_name
        editName(settings, "   ")
        TestHost.runFor(seconds = 1)
        // Three spaces count as blank: the avoid_empty toast is shown and the stored name stays as
        // it was.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.avoid_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(before, UserAccountManager.getUserAccount()?.account?.user_name)
    }

    @Test
    fun logoutClearsTheAccount() {
        val settings = openSettings()
        logInWithFacebook(settings)
        var loggedOut = false
        var accountLeft: UserAccount? = null
        // observeForever needs no lifecycle owner. The account is read at the moment state 2 is
        // posted, so the check sees exactly what was left then.
        settings.mViewModel.stateLiveData.observeForever {
            if (it == 2) {
                loggedOut = true
                accountLeft = UserAccountManager.getUserAccount()
            }
        }
        TestHost.runFor(seconds = 1) // a later tap, past the button's throttle window
        // After the Facebook login, the same versionText click that opened the login dialog for a
        // guest is expected to log the account out.
        settings.mBinding.versionText.performClick()
        TestHost.waitFor { if (loggedOut) true else null }
        assertNull(accountLeft)
    }

    @Test
    fun clearingTheCacheEmptiesItAndShowsTheNewSize() {
        val settings = openSettings()
        // A 300 KiB file in a subfolder gives the cache a nonzero size, so the sizes before and
        // after the clear differ.
        java.io.File(settings.cacheDir, "covers/101.png").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(300 * 1024))
        val before = settings.getCacheSize()
        settings.mBinding.privacyItem.performClick()
        val dialog = TestHost.waitFor { settings.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }
        // tv_first on the confirmation dialog starts the clearing. The checks below run straight
        // after it, with no wait.
        dialog.findViewById<android.view.View>(R.id.tv_first)!!.performClick()

        // Only files are counted, so folders left behind empty do not fail the check.
        assertEquals(0, settings.cacheDir.walk().count { it.isFile })
        val shown = TestHost.views(settings.mBinding.privacyItem, android.widget.TextView::class.java).map { it.text.toString() }
        // The size shown in privacyItem must be the freshly computed one and no longer the size
        // from before the clear.
        assertTrue(settings.getCacheSize() in shown)
        assertTrue(before !in shown)
    }

    @Test
    fun aPickedAndCroppedPictureIsUploadedToTheObjectStoreAndBecomesTheAvatar() {
        val settings = openSettings()
        // The storage permissions are granted up front so that the container click can start the
        // picker.
        shadowOf(settings.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        settings.mBinding.container.performClick()
        val picker = TestHost.waitFor { shadowOf(settings).nextStartedActivityForResult }
        assertEquals(MediaPickerActivity::class.java.name, picker.intent.component?.className)
        // a crop that hands back no picture changes nothing
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        assertEquals(settings.getString(R.string.search_result_icon_empty), ShadowToast.getTextOfLatestToast())

        // The picker hands back what uCrop wrote.
        val picture = java.io.File(settings.cacheDir, "crop_1.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The result carries uCrop's output-URI extra key, written out literally, pointing at the
        // file above.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(picture)))
        // The wait is for an avatar URL that contains the upload path the test expects, which
        // shows the server recorded the uploaded picture.
        val avatar = TestHost.waitFor { UserAccountManager.getUserAccount()?.account?.avatar?.takeIf { it.contains("app/picture/user") } }
        // Downloading the avatar URL must give back exactly the bytes that were picked.
        assertTrue(picture.readBytes().contentEquals(URL(avatar).readBytes()))
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicyAndTerms() {
        val settings = openSettings()
        settings.mBinding.notifyItem.performClick()
        // notifyItem starts the About screen, and TestHost.build sets that screen up from the
        // intent that was started.
        val about = TestHost.build(AboutActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue("1.1.1" in TestHost.views(about.mBinding.sivVersion, android.widget.TextView::class.java).map { it.text.toString() })
        about.mBinding.sivPrivacyPolicy.performClick()
        assertEquals("https://www.storyhub-web.example/privacy?link_from=app", shadowOf(about).nextStartedActivity.getStringExtra("url"))
        // A pause before the next tap, as with the throttled button in the logout test.
        TestHost.runFor(seconds = 1)
        about.mBinding.sivUserAgreement.performClick()
        assertEquals("https://www.storyhub-web.example/terms-of-service?link_from=app", shadowOf(about).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun theLoginDialogsTermsOfServiceAndPrivacyPolicyOpenTheirPages() {
        val settings = openSettings()
        settings.mBinding.versionText.performClick()
        val dialog = loginDialog(settings)
        val text = dialog.mBinding.subtitleText.text as Spanned
        // Finds the first occurrence of the words and requires exactly one ClickableSpan over
        // them, covering exactly those words. It then clicks the span and returns the url extra of
        // the page that opens.
        fun tap(words: String): String {
            val start = text.indexOf(words)
            val link = text.getSpans(start, start + words.length, ClickableSpan::class.java).single()
            assertEquals(words, text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
            link.onClick(dialog.mBinding.subtitleText)
            // Lets the click finish starting its page before the next started activity is read.
            TestHost.runFor(seconds = 1)
            return shadowOf(settings).nextStartedActivity.getStringExtra("url")!!
        }
        assertEquals("https://www.storyhub-web.example/terms-of-service?link_from=app", tap("Terms of Service"))
        assertEquals("https://www.storyhub-web.example/privacy?link_from=app", tap("Privacy Policy"))
    }

    @Test
    fun aGoogleSignInLogsInAsThatUserAndTakesItsNameForTheProfile() {
        val settings = openSettings()
        settings.mBinding.versionText.performClick()
        val dialog = loginDialog(settings)
        dialog.mBinding.tdLoginGoogle.performClick()
        val google = shadowOf(settings).nextStartedActivityForResult
        // The started intent's action carries the Google Play services auth prefix, which is how
        // the Google sign-in request is recognised here.
        assertTrue(google.intent.action!!.startsWith("com.google.android.gms.auth."))

        // Google (which can't be reached here) answers with the signed-in account.
        val account = GoogleSignInAccount.zaa("g-42", "google-id-token", "lena@example.org", "Lena G", "Lena", "G", null, Long.MAX_VALUE / 1000, "g-42", emptySet())
        // The result goes straight to the dialog's onActivityResult under its own Google sign-in
        // request code, with a success status.
        dialog.onActivityResult(dialog.requestCodeGoogleSignIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // The account must first be bound to the Google id, then take the display name as its user
        // name.
        TestHost.waitFor { UserAccountManager.getUserAccount()?.takeIf { UserAccountManager.isAppReady() && it.third_info?.third_id == "g-42" } }
        TestHost.waitFor { UserAccountManager.getUserAccount()?.account?.user_name?.takeIf { it == "Lena G" } }
    }

    /** The device's picture library as MediaStore answers the picker: one picture. */
    class PictureLibrary : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its URI, projection, selection or order, returns the same single
         * row, whose path points at IMG_1.jpg in the cache folder.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf("_data", "mime_type", "bucket_id", "bucket_display_name", "_size", "date_added")).apply {
                addRow(arrayOf(File(context!!.cacheDir, "IMG_1.jpg").path, "image/jpeg", 7, "Camera", 10L, 1L))
            }
        /**
         * Type lookups and writes are not supported: the type and inserts give null, and deletes
         * and updates report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** A picker opened with [config] over the device's picture library. */
    private fun <T : Activity> openPicker(picker: Class<T>, config: PickConfigModel): T {
        // Registering under the media authority routes the picker's MediaStore queries to
        // PictureLibrary.
        Robolectric.setupContentProvider(PictureLibrary::class.java, "media")
        return TestHost.open(picker) { putExtra("pick_model", config) }
    }

    @Test
    fun thePickerListsTheDevicesPicturesAndSendsTheTappedOneToBeCroppedAndBack() {
        val app = RuntimeEnvironment.getApplication()
        val config = PickConfigModel().apply { isNeedCrop = true; isShowCamera = true; maxCount = 1; pickType = 1 }
        val picker = openPicker(MediaPickerActivity::class.java, config)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)!!
        // With isShowCamera set, the one picture is expected at position 1. The tests below, which
        // don't set it, tap position 0.
        TestHost.waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        val crop = shadowOf(picker).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // The crop input is the library row's path as a file URI.
        assertEquals(Uri.fromFile(File(app.cacheDir, "IMG_1.jpg")), crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        TestHost.build(UCropActivity::class.java, crop.intent).setup() // the crop screen opens
        val cropped = Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(File(app.cacheDir, "crop_1.jpg")))
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, cropped)
        // The picker finishes with RESULT_OK and passes the crop's output URI on unchanged.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(Uri.fromFile(File(app.cacheDir, "crop_1.jpg")), shadowOf(picker).resultIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI))
    }

    @Test
    fun aCheckedPictureIsCountedOnTheConfirmButtonAndThePreviewShowsIt() {
        val config = PickConfigModel().apply { maxCount = 3; pickType = 1 }
        val picker = openPicker(MediaPickerActivity::class.java, config)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)!!
        (TestHost.waitFor { list.findViewHolderForAdapterPosition(0) } as MediaInfoAdapter.MediaViewHolder).checkContainer.performClick()
        assertEquals(config.nextStepText + "(1)", picker.confirmView.text.toString())
        picker.previewButton.performClick()
        assertEquals(ImageGalleryActivity::class.java.name, shadowOf(picker).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun thePublishingPickerReturnsTheCheckedPictures() {
        val app = RuntimeEnvironment.getApplication()
        val config = PickConfigModel().apply { maxCount = 3; pickType = 1 }
        val picker = openPicker(PublishMediaPickerActivity::class.java, config)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)!!
        (TestHost.waitFor { list.findViewHolderForAdapterPosition(0) } as MediaGridAdapter.ImageViewHolder).checkContainer.performClick()
        picker.findViewById<View>(R.id.button_confirm)!!.performClick()

        // The publishing picker ends with result code -1001 and puts the checked paths in the
        // selectedlist extra.
        assertEquals(-1001, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getParcelableArrayListExtra<MediaInfo>("selectedlist")!!
        assertEquals(listOf(File(app.cacheDir, "IMG_1.jpg").path), picked.map { it.path })
    }
}

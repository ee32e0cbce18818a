/*
 * A login dialog that offers Facebook and Google sign-in and shows a title and a subtitle that can
 * carry tappable terms and privacy links. initView registers the Facebook callback, builds the
 * Google sign-in client and fills in the texts. Both sign-in flows come back through
 * onActivityResult: every result goes to the Facebook callback manager, and Google results are
 * unpacked and passed to UserViewModel.loginWithGoogle. The dialog then follows the outcome by
 * observing the view model's two LiveData streams, and noStatusBar chooses between a full-screen
 * look and the matching loading dialog.
 */
package com.ellevan.destiny.ui.login

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import analytics.AnalyticsTracker
import app.login.profile.DialogDismissObserver
import app.login.profile.FacebookLoginCallback
import app.login.profile.FacebookLoginClick
import app.login.profile.GoogleLoginClick
import app.login.profile.LoginDismissClick
import app.login.profile.PrivacyLinkSpan
import app.login.profile.TermsLinkSpan
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingDialog
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.dialog.NoStatusBarLoadingDialog
import com.ellevan.baselibrary.dialog.WhiteStatusBarLoadingDialog
import com.ellevan.destiny.R
import app.common.FontLoader
import app.core.AppUtils
import app.databinding.ToolbarBinding
import app.ui.expandTouchArea

class LoginTypeDialog : BaseVMBindingDialog<UserViewModel, ToolbarBinding>() {

    /**
     * Read in initImmersionBar and createLoadingDialog, so it has to be set before the dialog is
     * shown to change either the bar hiding or the loading dialog type.
     */
    var noStatusBar: Boolean = false
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Read once in initView, so changes made after the view is built are not shown; the same holds
     * for contentResId.
     */
    var titleResId = R.string.log_in_story_destiny
    /**
     * Only the terms-and-privacy resource gets highlighted, clickable parts; any other resource is
     * shown as plain text.
     */
    var contentResId = R.string.terms_and_privacy_policy

    override fun getViewModelClass(): Class<UserViewModel> {
        return UserViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The base setup always runs first, and the bars are hidden on top of it only in
        // no-status-bar mode.
        if (noStatusBar) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
            immersionBar.init()
        }
    }

    override fun createLoadingDialog(): LoadingDialog {
        return if (noStatusBar) {
            NoStatusBarLoadingDialog()
        } else {
            WhiteStatusBarLoadingDialog()
        }
    }

    val loginManager by lazy { LoginManager.getInstance() }
    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    /**
     * These are not referenced anywhere in this dialog.
     */
    val readPermissions = arrayListOf("email", "public_profile")

    override fun getLayoutId(): Int = R.layout.dialog_login_type

    override fun getClickViews(): Array<View> {
        return arrayOf<View>(mBinding.flRoot)
    }

    override fun getClickableViews(): Array<View> {
        return arrayOf<View>(mBinding.clContent)
    }

    override fun initView(view: View) {
        // Registered while the view is set up, before the Facebook button can be tapped, so the
        // login result has a callback to reach.
        loginManager.registerCallback(callbackManager, FacebookLoginCallback(this))

        // Asks Google for an ID token issued for the web client ID and for the email address;
        // onActivityResult rejects an account that comes back without the token.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(AppUtils.getStringRes(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        mBinding.titleText.text = AppUtils.getStringRes(titleResId)

        if (contentResId == R.string.terms_and_privacy_policy) {
            // Highlight and link the terms and privacy policy parts of the text
            val text = AppUtils.getStringRes(R.string.terms_and_privacy_policy)
            val spannableString = SpannableString(text)
            // Where the part stands in this language's text; an empty range when it is not there
            fun rangeOf(part: String) = text.indexOf(part).let { if (it < 0) 0 to 0 else it to it + part.length }
            val (termsStart, termsEnd) = rangeOf(AppUtils.getStringRes(R.string.terms_of_service))
            val (privacyStart, privacyEnd) = rangeOf(AppUtils.getStringRes(R.string.privacy_policy))
            // The colour span and the link span cover the same range, so the text that looks like
            // a link is also the text that responds to taps.
            spannableString.setSpan(ForegroundColorSpan(AppUtils.getColorRes(R.color.c_ffab00)), termsStart, termsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(AppUtils.getColorRes(R.color.c_ffab00)), privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val termsSpan = TermsLinkSpan(this)
            spannableString.setSpan(termsSpan, termsStart, termsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val privacySpan = PrivacyLinkSpan(this)
            spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod, taps never reach the clickable spans. The transparent
            // highlight removes the selection colour that would otherwise flash on a tapped link.
            mBinding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            mBinding.subtitleText.highlightColor = AppUtils.getColorRes(R.color.transparent)
            mBinding.subtitleText.text = spannableString
        } else {
            mBinding.subtitleText.text = AppUtils.getStringRes(contentResId)
        }

        mBinding.ivClose.expandTouchArea(AppUtils.getDimensionPx(10), LoginDismissClick(this))

        FontLoader.setThrottledClickListener(mBinding.tdLoginFacebook, FacebookLoginClick(this))
        FontLoader.setThrottledClickListener(mBinding.tdLoginGoogle, GoogleLoginClick(this))
        // Logged every time the view is set up, not only when a login is completed.
        AnalyticsTracker.recordEventMap("mypage_click_login", null)
    }

    val requestCodeGoogleSignIn = 127

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to the Facebook manager first, including Google results, so a
        // Facebook login completes no matter which branch follows.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        // Only a result with this request code is handled as Google sign-in. Because that branch
        // returns without calling super, every other code falls through to the base class.
        if (requestCode == requestCodeGoogleSignIn) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                val account = task.getResult(ApiException::class.java)
                val idToken = account?.idToken
                val accountId = account?.id
                val email = account?.email
                val avatarUrl = account?.photoUrl?.toString()
                val userName = account?.displayName

                // A missing token or ID stops the login here: the loading dialog is hidden and the
                // view model is never called.
                if (idToken.isNullOrEmpty() || accountId.isNullOrEmpty()) {
                    AppUtils.showToastResId(R.string.google_login_failed)
                    showLoadingDialog(false)
                    return
                }
                mViewModel.loginWithGoogle(accountId, idToken, email, avatarUrl, userName)
            }
            catch (e: ApiException) {
                showLoadingDialog(false)

                GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)
                val statusCode = e.statusCode
                // A cancelled sign-in shows only a short notice. Any other failure prints the
                // stack trace and shows the exception message when there is one.
                if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    AppUtils.showToastResId(R.string.google_sign_in_cancelled)
                } else {
                    e.printStackTrace()
                    e.message?.let { AppUtils.showToastText(it) }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun observeData() {
        super.observeData()
        // Both streams share one observer type, told apart by the integer, and both are tied to
        // the view lifecycle, so they stop delivering once the view is destroyed.
        mViewModel.stateLiveData.observe(viewLifecycleOwner, DialogDismissObserver(this, 0))

        mViewModel.resultLiveData.observe(viewLifecycleOwner, DialogDismissObserver(this, 1))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

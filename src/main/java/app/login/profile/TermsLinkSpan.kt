/*
 * Clickable text span that opens the terms-of-service page through ActivityNavigator with the
 * dialog's context, and draws the link without an underline.
 */
package app.login.profile

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common2.ActivityNavigator
import com.ellevan.destiny.ui.login.LoginTypeDialog

class TermsLinkSpan(val dialog: LoginTypeDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        ActivityNavigator.openWebUrl(dialog.requireContext(), "terms-of-service?link_from=app")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

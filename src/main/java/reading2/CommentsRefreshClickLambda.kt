/*
 * Click handler that calls agreeAgreement on the comments dialog and ignores the clicked view.
 */
package reading2

import android.view.View
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog

class CommentsRefreshClickLambda(
    private val dialog: NovelCommentsDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.agreeAgreement()
    }
}

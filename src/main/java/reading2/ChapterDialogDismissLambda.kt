/*
 * Click handler that forwards a view click to the chapter dialog's onRereadClick callback and does
 * nothing when that callback is null.
 */
package reading2

import android.view.View
import com.ellevan.destiny.ui.reading.visual.dialog.NovelChapterDialog

class ChapterDialogDismissLambda(
    private val dialog: NovelChapterDialog
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.onRereadClick?.invoke()
    }
}

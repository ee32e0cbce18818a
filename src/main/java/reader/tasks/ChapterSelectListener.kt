/*
 * Handles a chapter pick by hiding the mask overlay, then launching a fetch that caches the book's
 * chapters and hands the chosen id to ChapterLoadCallback. Errors go to ApiErrorForwarder, and the
 * request runs in the activity's lifecycleScope.
 */
package reader.tasks

import app.api.request.ApiErrorForwarder
import app.api.request.FetchChaptersAndCache
import app.api.RequestLauncher
import com.ellevan.destiny.ui.reading.text.TxtBookReadingActivity
import androidx.lifecycle.lifecycleScope
import android.view.View

class ChapterSelectListener(private val activity: TxtBookReadingActivity) : (Int) -> Unit {
    override fun invoke(chapterId: Int) {
        val binding = activity.mBinding
        if (binding.ivMask.visibility == View.VISIBLE) {
            activity.mBinding.ivMask.visibility = View.GONE
        }
        // Throws if collBook is null.
        val book_id = activity.collBook!!.bookDetail.book_id
        RequestLauncher.launch(
            FetchChaptersAndCache(
                null,
                book_id,
                ChapterLoadCallback(activity, chapterId)
            ),
            ApiErrorForwarder(null),
            scope = activity.lifecycleScope
        )
    }
}

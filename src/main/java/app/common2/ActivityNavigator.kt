package app.common2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import app.ui.toJson
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.ui.me.message.MessageActivity
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity
import com.ellevan.destiny.ui.reading.text.TxtBookDetailActivity
import com.ellevan.destiny.ui.reading.text.TxtBookReadingActivity
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity
import com.ellevan.destiny.ui.web.AppWebViewActivity
import com.ellevan.destiny.utils.FacebookLikeRefresher
import com.facebook.AccessToken

/** Every jump between the app's screens. */
object ActivityNavigator {
    private const val WEB_HOST = "https://www.storyhub-web.example/"

    /**
     * An Activity context keeps the new screen in its own task. Any other context, such as the
     * application, cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
     */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** A book's detail page by its id. */
    fun openBook(context: Context, bookId: Int) {
        // This always opens the visual detail page, whatever the book's kind. navigateToDetail
        // picks the page by type instead.
        start(context, Intent(context, VisualBookDetailActivity::class.java).putExtra("novel_id", bookId))
    }

    /** The detail page of a text or visual book. */
    fun navigateToDetail(context: Context, detail: NovelDetail) {
        // The page receives the id and the whole detail as JSON.
        val target = if (detail.isText()) TxtBookDetailActivity::class.java else VisualBookDetailActivity::class.java
        start(
            context, Intent(context, target)
                .putExtra("novel_id", detail.book_id)
                .putExtra("json", detail.toJson())
        )
    }

    /** The text reader on a chapter, or on the saved position when [chapterId] is -1. */
    fun openNovelReader(context: Context, detail: NovelDetail, chapterId: Int) {
        start(
            context, Intent(context, TxtBookReadingActivity::class.java)
                .putExtra("json", detail.toJson())
                .putExtra("param_1", chapterId)
        )
    }

    /** The shop, remembering which chapter sent the reader there. */
    fun openRechargePage(
        context: Context,
        bookId: Int,
        chapterIndex: Int,
        frameId: String? = null,
        optionId: String? = null
    ) {
        start(
            context, Intent(context, PurchaseActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("chapter_index", chapterIndex)
                .putExtra("frame_id", frameId)
                .putExtra("option_id", optionId)
        )
    }

    fun openPurchase(context: Context) {
        start(context, Intent(context, PurchaseActivity::class.java))
    }

    fun openSystemMessage(context: Context) {
        start(context, Intent(context, MessageActivity::class.java))
    }

    /** The main screen on the tab at [index] (-1 keeps the current one). */
    fun openMainTab(context: Context, index: Int) {
        // With SINGLE_TOP and CLEAR_TOP, a running MainActivity has the screens above it finished
        // and receives this intent. It is not created a second time.
        start(
            context, Intent(context, MainActivity::class.java)
                .putExtra("index", index)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /** Leaves [activity] for the main screen. */
    fun go(activity: Activity, index: Int) {
        // The intent is issued before the finish, while the activity is still a valid context.
        // Because the context is an Activity, no NEW_TASK flag is added.
        openMainTab(activity, index)
        activity.finish()
    }

    /** The in-app web page; a path alone is a page of the website. */
    fun openWebUrl(context: Context, url: String) {
        // The "http" prefix also matches "https". Anything else is appended to WEB_HOST, which
        // ends in "/". For example, "help/faq" becomes WEB_HOST + "help/faq".
        val link = if (url.startsWith("http")) url else WEB_HOST + url
        start(context, Intent(context, AppWebViewActivity::class.java).putExtra("url", link))
    }

    /** The Facebook page in the browser; the task it belongs to is reported when the screen comes back. */
    fun openFacebookPage(context: Context, pageId: String) {
        // This is an implicit intent, so startActivity throws ActivityNotFoundException when no
        // app can show the link. The observer below is then never added.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$pageId")))
        val token = AccessToken.getCurrentAccessToken()
        // Without a logged-in Facebook token, or without a lifecycle to observe, nothing is
        // reported.
        if (token != null && context is ComponentActivity) {
            context.lifecycle.addObserver(FacebookLikeRefresher(token, context))
        }
    }
}

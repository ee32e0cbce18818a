/*
 * Suspending call that submits a read task tagged with the current page's frame id, which may be
 * null.
 */
package reader.tasks

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.ReadTaskBody
import com.ellevan.destiny.ui.reading.text.TxtBookReadingActivity

suspend fun loadFrameCoroutine(activity: TxtBookReadingActivity) {
    val readTaskBody = ReadTaskBody()
    readTaskBody.frame_id = activity.mPageLoader.curPage.frameId
    ApiServiceFactory.createService().submitReadTask(readTaskBody)
}

/*
 * Checks one chapter of a book against the server and updates the reading view model's state.
 * checkUpdates sends the chapter's locally stored version and passes the response to
 * downloadAndDispatch on the view model. Each returned detail is downloaded in its own
 * viewModelScope coroutine on the IO dispatcher and cached to a file, and only the first
 * download's outcome is reported. When no details come back, whether the local chapter file exists
 * decides between the success and failure states.
 */
package reader.sync

import androidx.lifecycle.viewModelScope
import app.api.ApiServiceFactory
import app.chapter.ChapterFileUtils
import app.http.HttpClientManager
import app.settings.MmkvSettings
import com.ellevan.destiny.databean.NovelUpdateDetail
import com.ellevan.destiny.databean.NovelUpdateRequest
import com.ellevan.destiny.databean.NovelUpdateResponse
import com.ellevan.destiny.databean.NovelUpdateVersion
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.ui.reading.text.viewmodel.TxtBookReadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/** 小说更新检查器：比较版本并检查缓存文件 */
object CheckNovelUpdates {

    suspend fun checkUpdates(bookId: Int, chapterId: Int, viewModel: TxtBookReadingViewModel) {
        // 获取本地章节缓存的版本号
        val version = MmkvSettings.getBookVersion(bookId, chapterId)
        // The request lists only this one chapter, paired with its cached version.
        val request = NovelUpdateRequest(
            bookId,
            listOf(NovelUpdateVersion(chapterId, version))
        )
        val service = ApiServiceFactory.createService()
        val bean = service.updateNovelBook(request).execute()
        // 下载有更新的章节，并根据结果分发状态
        viewModel.downloadAndDispatch(bean, bookId, chapterId)
    }

    private fun TxtBookReadingViewModel.downloadAndDispatch(
        response: NovelUpdateResponse?,
        bookId: Int,
        chapterId: Int
    ) {
        val list = response?.list
        // A null response, a null list and an empty list all fall through to the local-file check.
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                val detail = list[i]
                // 只有第一个章节的下载结果会分发状态
                val needCallback = i == 0
                // Launches are not awaited, so this method returns before any download finishes;
                // with three details, three coroutines start and only index 0 dispatches a state.
                viewModelScope.launch {
                    if (needCallback) {
                        if (downloadChapter(detail)) {
                            dispatchIntent(ReaderState.OnLoadChapterSuccessState())
                        } else {
                            dispatchIntent(ReaderState.OnLoadChapterFailState())
                        }
                    } else {
                        downloadChapter(detail)
                    }
                }
            }
        } else if (ChapterFileUtils.getChapterTxtFile(bookId, chapterId).exists()) {
            // 没有更新时，根据本地缓存文件是否存在分发状态
            dispatchIntent(ReaderState.OnLoadChapterSuccessState())
        } else {
            dispatchIntent(ReaderState.OnLoadChapterFailState())
        }
    }

    /** 下载章节内容并保存到本地，成功返回true */
    private suspend fun TxtBookReadingViewModel.downloadChapter(detail: NovelUpdateDetail): Boolean =
        withContext(Dispatchers.IO) {
            // Stays false if the call throws, the status is not successful, or caching throws.
            var success = false
            try {
                val response = HttpClientManager.instance.okHttpClient
                    .newCall(Request.Builder().url(detail.url).build()).execute()
                // 出错的应答(404/500 等)不当作章节缓存
                if (response.isSuccessful) {
                    // response.body!! throws on a null body, and the catch turns that into a false
                    // result.
                    ChapterFileUtils.cacheChapter(detail, response.body!!.byteStream())
                    success = true
                }
            } catch (e: Exception) {
                val logTag = this@downloadChapter.tag
            }
            success
        }
}

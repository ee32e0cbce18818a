/*
 * Fetches a book's saved reading archive from the server and passes the result to the reading view
 * model as a load-success state.
 */
package reader.sync

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.ui.reading.text.viewmodel.TxtBookReadingViewModel

/** 小说存档加载任务 */
object LoadArchiveTask {

    /**
     * 从服务器加载小说存档
     * @param bookId 小说ID
     * @param viewModel 阅读器ViewModel，用于状态分发
     */
    suspend fun loadArchive(bookId: Int, viewModel: TxtBookReadingViewModel) {
        // A new service is created on every call, and the state is dispatched only after execute()
        // returns.
        val service = ApiServiceFactory.createService()
        // 请求获取小说存档
        val bean = service.getNovelArchive(bookId).execute()
        // 分发加载成功状态，传递服务器存档数据
        viewModel.dispatchIntent(ReaderState.OnLoadArchiveSuccessState(bean))
    }
}

/*
 * Sends a book's reading archive to the server to be saved.
 */
package reader.sync

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.BookArchiveBody

/** 小说存档保存任务 */
object SaveArchiveTask {

    /**
     * 保存小说存档到服务器
     * @param data 存档数据
     */
    suspend fun saveArchive(data: BookArchiveBody) {
        // The call's result is not used, and no reader state is dispatched.
        val service = ApiServiceFactory.createService()
        // 请求更新小说存档
        service.updateBookArchive(data)
    }
}

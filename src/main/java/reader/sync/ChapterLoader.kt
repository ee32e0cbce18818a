/*
 * Requests a book's chapter list through a newly created API service and executes the call.
 */
package reader.sync

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.execute

/** 章节加载器：获取章节列表 */
object ChapterLoader {

    suspend fun loadChapters(bookId: Int) {
        val service = ApiServiceFactory.createService()

        val bean = service.getChapterList(bookId).execute()
    }
}

/*
 * Stores analytics events in a local Room database and uploads them in batches, driven by messages
 * handled on this handler's looper. A save message carries an event entity, which is inserted into
 * a newly opened database that is closed right after. A flush message launches a request that, on
 * the IO dispatcher, reads a batch, uploads it and then deletes those rows. Each step opens and
 * closes its own database instance rather than sharing one. The flushing flag blocks overlapping
 * flushes until the last callback given to launchRequest clears it.
 */
package analytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.room.Room
import app.analytics.AnalyticsServiceHolder
import app.api.RequestLauncher
import app.core.AppUtils
import app.ui.toJson
import com.ellevan.destiny.analysis.database.AnalyticDataBase
import com.ellevan.destiny.databean.analysis.AnalyticEventEntity
import com.ellevan.destiny.databean.analysis.EventRequestBean
import com.ellevan.destiny.databean.analysis.EventRequestBody
import kotlinx.coroutines.Dispatchers

class AnalyticsHandler(looper: Looper, val context: Context?) : Handler(looper) {
    /**
     * Set to true when a flush is launched and reset only by the launchRequest callback. While it
     * is true, further flush messages return with no effect.
     */
    var flushing = false

    /**
     * Returns null when there is no context or when building throws, so callers must check for
     * null and close whatever instance they receive. allowMainThreadQueries lets the save path
     * query on this handler's looper whatever thread it is.
     */
    fun openDatabase(): AnalyticDataBase? {
        if (context == null) {
            return null
        }

        val defStartTime = System.currentTimeMillis()

        return try {
            return Room.databaseBuilder(context, AnalyticDataBase::class.java, "analytic_database").allowMainThreadQueries().build()
        } catch (e: Exception) {
            e.printStackTrace()

            return null
        }
    }

    /**
     * The catch keeps an exception from one message from escaping into the looper.
     */
    override fun handleMessage(msg: Message) {
        try {
            processMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun processMessage(message: Message) {
        when (message.what) {
            WHAT_SAVE_EVENT -> {
                try {
                    // If obj is not an event entity, the cast throws and the catch below drops the
                    // message.
                    val event = message.obj as AnalyticEventEntity

                    event.toJson()

                    val database = openDatabase()

                    if (database != null) {
                        // With a null eventDao the insert is skipped, but the database is still
                        // closed.
                        database.eventDao?.insert(event)

                        database.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            WHAT_FLUSH_EVENT -> {
                // A flush that arrives during another flush is dropped rather than queued. The
                // next heartbeat message asks again.
                if (flushing) {
                    return
                }

                flushing = true

                RequestLauncher.launchRequest({
                    AppUtils.runInContext(Dispatchers.IO) {
                        val database = openDatabase()

                        var flushList = database?.eventDao?.queryBatch()

                        // The database is closed before the network upload, so it is not held open
                        // during the request.
                        if (database != null) {
                            database.close()
                        }

                        // Upload only once at least three events are stored
                        if (flushList == null || flushList.size < 3) {
                            return@runInContext
                        }

                        // Sized to the batch. For example, five stored events become five beans
                        // sent together in one request body.
                        val beanList = ArrayList<EventRequestBean>(flushList.size)

                        flushList.forEach { beanList.add(it.toRequestData()) }

                        AnalyticsServiceHolder.analyticsService.uploadEvents(EventRequestBody(beanList))

                        // Remove the uploaded events from the local store
                        try {
                            val deleteDb = openDatabase()

                            if (deleteDb != null) {
                                // The same entity objects read earlier are passed in, so events
                                // inserted after the query are not in this list and remain for a
                                // later flush.
                                deleteDb.eventDao?.delete(*flushList.toTypedArray())
                            }

                            if (deleteDb != null) {
                                deleteDb.close()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, ApiErrorIgnorer, {
                    // Clearing the flag here is the only thing that lets a later flush message
                    // start a new upload.
                    flushing = false
                })
            }
        }
    }

    companion object {
        /**
         * Values matched against Message.what in processMessage.
         */
        const val WHAT_SAVE_EVENT = 0
        const val WHAT_FLUSH_EVENT = 1
    }
}

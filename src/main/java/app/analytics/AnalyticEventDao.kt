/*
 * Room data access for queued analytic events: callers insert events, read them back in batches of
 * at most fifty, and delete the rows they have handled.
 */
package app.analytics

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellevan.destiny.databean.analysis.AnalyticEventEntity

@Dao
interface AnalyticEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg event: AnalyticEventEntity)

    /**
     * With no ORDER BY, SQLite decides which fifty rows are returned, and an empty table gives an
     * empty list.
     */
    @Query("SELECT * FROM analytic_event LIMIT 0,50")
    fun queryBatch(): List<AnalyticEventEntity>

    @Delete
    fun delete(vararg event: AnalyticEventEntity)

}

/*
 * Room database holding one table of AnalyticEventEntity rows, schema version 1, reached through
 * eventDao.
 */
package com.ellevan.destiny.analysis.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.analytics.AnalyticEventDao
import com.ellevan.destiny.databean.analysis.AnalyticEventEntity

@Database(entities = [AnalyticEventEntity::class], version = 1)
abstract class AnalyticDataBase:RoomDatabase() {
    abstract val eventDao: AnalyticEventDao
}

/*
 * The Room database with the single DbEntryItem table, reached through problemDao; schema version
 * 1, with no schema export.
 */
package dev.telsarel.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import dev.telsarel.data.model.DbEntryItem

@Database(entities = [DbEntryItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun problemDao(): ProblemDao
}

/*
 * Room queries on problemTable: read every stored DbEntryItem, insert any number of them in one
 * call, and count the rows.
 */
package dev.telsarel.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import dev.telsarel.data.model.DbEntryItem

@Dao
interface ProblemDao {

    @Query("select * from problemTable")
    fun getAll(): List<DbEntryItem>

    @Insert
    fun insertAll(vararg problem: DbEntryItem)

    @Query("SELECT COUNT(*) FROM problemTable")
    fun getCount(): Int
}

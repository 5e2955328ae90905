/*
 * Keeps a problem history as JSON text in one SQLite table, with a type string and a timestamp in
 * seconds per row. Both suspend methods run on the IO dispatcher and read through selectAllData,
 * which returns the 50 newest rows; insertData skips a JSON equal to the newest row's. Any schema
 * version change drops the table and its history.
 */
package com.alravel.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "ZALVAVIK.db", null, 5) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table problem_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,JSON TEXT, DATEE integer)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS problem_table")
        onCreate(db)
    }

    // ——— Operações suspend rodam na thread de IO ———
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns false both for a repeat of the newest row's JSON and for a failed insert; a sequence
     * A, B, A still stores the third A, since only the newest row is compared.
     */
    suspend fun insertData(type: String, json: String): Boolean {
        return withContext(dispatcher) {
            // Garante que este bloco rode fora da thread principal
            val lastJsonCursor = selectAllData()
            val lastJson = if (lastJsonCursor.moveToFirst())
                lastJsonCursor.getString(lastJsonCursor.getColumnIndex("JSON"))
            else
                ""
            lastJsonCursor.close()

            if (lastJson == json) {
                // O registro mais recente já tem esse JSON, evitamos duplicar
                return@withContext false
            }

            val db = this@DatabaseHelper.writableDatabase
            val contentValues = ContentValues().apply {
                put("TYPE", type)
                put("JSON", json)
                // Seconds, not milliseconds: 5999 ms is stored as 5.
                put("DATEE", System.currentTimeMillis() / 1000)
            }
            val result = db.insert("problem_table", null, contentValues)
            return@withContext result != -1L
        }
    }

    fun selectAllData(): Cursor {
        val db = this.writableDatabase
        // Rows sharing the same DATEE second have no defined order relative to each other, so the
        // "newest" row among them is not fixed.
        return db.rawQuery("select * from problem_table ORDER BY DATEE desc limit 50", null)
    }

    // Lê os objetos do DB (até 50, mais recentes primeiro) em background
    suspend fun selectAllObjects(): List<DbEntryItem> {
        return withContext(dispatcher) {
            val list = mutableListOf<DbEntryItem>()
            val cursor = selectAllData()
            // On an empty table this leaves the cursor after the last row, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val id = cursor.getInt(cursor.getColumnIndex("ID"))
                val type = cursor.getString(cursor.getColumnIndex("TYPE"))
                val json = cursor.getString(cursor.getColumnIndex("JSON"))
                val date = cursor.getInt(cursor.getColumnIndex("DATEE")).toLong()
                list.add(DbEntryItem(id, type, json, date))
                cursor.moveToNext()
            }
            cursor.close()
            return@withContext list
        }
    }

    companion object
}

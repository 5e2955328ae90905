package dev.telsarel.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

// One saved problem: its type, its StringOrProblem as JSON and the time it was saved, in seconds
@Entity(tableName = "problemTable")
data class DbEntryItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val type: String,
    val json: String,
    val datee: Long,
)

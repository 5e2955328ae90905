/*
 * One table row as read by selectAllObjects; datee holds seconds, not milliseconds.
 */
package com.alravel.db

data class DbEntryItem(
    val id: Int,
    val type: String,
    val json: String,
    val datee: Long
)

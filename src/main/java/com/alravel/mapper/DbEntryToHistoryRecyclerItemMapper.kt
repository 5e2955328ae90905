/*
 * Converts a stored DbEntryItem into a HistoryRecyclerItem for the history list. It turns the
 * entry's timestamp into a localized date string. It then compares the entry's type string with
 * each problem singleton's stringRepr to pick a Moshi adapter and parse the stored JSON. The
 * parsed object goes into the matching field, with a title from string resources and the object's
 * toString text. The work runs on Dispatchers.Default, and exceptions come back as Err rather than
 * being thrown.
 */
package com.alravel.mapper

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.R
import com.alravel.db.DbEntryItem
import com.alravel.db.HistoryRecyclerItem
import com.squareup.moshi.JsonAdapter
import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.domain.AssProblem
import dev.telsarel.solver.domain.LpProblem
import dev.telsarel.solver.domain.TpProblem
import dev.telsarel.solver.sequencing.SeqTable
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.transport.SerializableTransportTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

//maps DbEntryItem from db to HistoryRecyclerItem for recycler
class DbEntryToHistoryRecyclerItemMapper(
    private val simplexProblemJsonAdapter: JsonAdapter<SimplexProblem>,
    private val transportTableJsonAdapter: JsonAdapter<SerializableTransportTable>,
    private val badAssJsonAdapter: JsonAdapter<BadAssTable>,
    private val seqTableJsonAdapter: JsonAdapter<SeqTable>,
    val context: Context
) {
    /**
     * Built once and reused by every map call. DateTimeFormatter is immutable, so concurrent calls
     * can share it.
     */
    private val dateFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)

    /**
     * Suspends and switches to Dispatchers.Default, so callers on the main thread are not blocked
     * by parsing.
     */
    suspend fun map(input: DbEntryItem): Result<HistoryRecyclerItem, Throwable> =
        withContext(Dispatchers.Default) {
            try {
                // datee is treated as epoch seconds and scaled to milliseconds. For example, 90
                // becomes 90000 ms, which is 00:01:30 UTC on the epoch day, then shifted to the
                // device's zone.
                val zoneDateTime = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(input.datee * 1000),
                    ZoneId.systemDefault()
                )
                val datee = dateFormatter.format(zoneDateTime)

                // Only the LP, TP and Ass singletons are matched explicitly. The order of checks
                // matters only in that the first matching stringRepr wins.
                if (input.type == LpProblem.INSTANCE.stringRepr) {
                    // Malformed or mismatched JSON makes the Moshi adapter throw, and the catch
                    // below turns that into Err.
                    val parsedJson = simplexProblemJsonAdapter.fromJson(input.json)
                    // Only sp is filled here. The tt, ass and seq fields are left at whatever
                    // defaults HistoryRecyclerItem gives them.
                    Ok(
                        HistoryRecyclerItem(
                            input.id,
                            input.type,
                            context.getText(R.string.simp).toString(),
                            parsedJson.toString(),
                            formattedDate = datee,
                            sp = parsedJson
                        )
                    )
                } else if (input.type == TpProblem.INSTANCE.stringRepr) {
                    val parsedJson = transportTableJsonAdapter.fromJson(input.json)
                    Ok(
                        HistoryRecyclerItem(
                            input.id,
                            input.type,
                            context.getText(R.string.trans).toString(),
                            parsedJson.toString(),
                            formattedDate = datee,
                            tt = parsedJson
                        )
                    )
                } else if (input.type == AssProblem.INSTANCE.stringRepr) {
                    val parsedJson = badAssJsonAdapter.fromJson(input.json)
                    Ok(
                        HistoryRecyclerItem(
                            input.id,
                            input.type,
                            context.getText(R.string.ass).toString(),
                            parsedJson.toString(),
                            formattedDate = datee,
                            ass = parsedJson
                        )
                    )
                } else { //SeqProblem
                    // Any type string not matched above lands here and is parsed as a SeqTable. An
                    // unknown type with non-SeqTable JSON therefore fails as a parse error.
                    val parsedJson = seqTableJsonAdapter.fromJson(input.json)
                    Ok(
                        HistoryRecyclerItem(
                            input.id,
                            input.type,
                            context.getText(R.string.seq).toString(),
                            parsedJson.toString(),
                            formattedDate = datee,
                            seq = parsedJson
                        )
                    )
                }
            } catch (e: Exception) {
                // Covers failures from time conversion, resource lookup and parsing alike. They
                // are returned as a value, so callers must check the Result.
                Err(e)
            }
        }
}

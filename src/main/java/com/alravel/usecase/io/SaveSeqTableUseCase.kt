/*
 * Saves a SeqTable. execute runs on the IO dispatcher chosen by the base class, serialises the
 * table to JSON through the Moshi adapter and inserts it via the database helper under
 * SeqProblem's string form.
 */
package com.alravel.usecase.io

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.data.AppDispatchers
import com.alravel.db.DatabaseHelper
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import com.squareup.moshi.JsonAdapter
import dev.telsarel.solver.domain.SeqProblem
import dev.telsarel.solver.sequencing.SeqTable

class SaveSeqTableUseCase constructor(
    private val databaseHelper: DatabaseHelper,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers,
    val seqTableJsonAdapter: JsonAdapter<SeqTable>,
) : ResultParamUseCase<Boolean, Throwable, SeqTable>(
    dispatcher = dispatchers.io,
    errorInterceptor = errorInterceptor,
) {
    override suspend fun execute(params: SeqTable): Result<Boolean, Throwable>  {
        val json = seqTableJsonAdapter.toJson(params)
        // The helper's Boolean is wrapped in Ok unconditionally. Any exception from toJson or
        // insertData escapes instead of becoming an Err.
        return Ok(value = databaseHelper.insertData(type = SeqProblem.INSTANCE.stringRepr, json = json))
    }
}

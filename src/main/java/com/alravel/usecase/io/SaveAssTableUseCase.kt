/*
 * Saves a BadAssTable. The base class runs execute on the IO dispatcher, where the table is
 * serialised to JSON with the Moshi adapter and stored through the database helper, with
 * AssProblem's string form as its type.
 */
package com.alravel.usecase.io

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.data.AppDispatchers
import com.alravel.db.DatabaseHelper
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import com.squareup.moshi.JsonAdapter
import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.domain.AssProblem

class SaveAssTableUseCase constructor(
    private val databaseHelper: DatabaseHelper,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers,
    val badAssTableJsonAdapter: JsonAdapter<BadAssTable>,
) : ResultParamUseCase<Boolean, Throwable, BadAssTable>(
    dispatcher = dispatchers.io,
    errorInterceptor = errorInterceptor,
) {
    override suspend fun execute(params: BadAssTable): Result<Boolean, Throwable>  {
        val json = badAssTableJsonAdapter.toJson(params)
        // Always returns Ok holding the helper's Boolean. A throw from toJson or insertData
        // propagates as an exception rather than an Err.
        return Ok(value = databaseHelper.insertData(type = AssProblem.INSTANCE.stringRepr, json = json))
    }
}

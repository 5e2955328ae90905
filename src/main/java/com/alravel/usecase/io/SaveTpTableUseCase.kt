/*
 * Saves a TransportTable. The adapter handles SerializableTransportTable rather than
 * TransportTable, so execute first copies c, a and b into that form. It then serialises the copy
 * to JSON and inserts it via the database helper under TpProblem's string form, on the IO
 * dispatcher.
 */
package com.alravel.usecase.io

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.data.AppDispatchers
import com.alravel.db.DatabaseHelper
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import com.squareup.moshi.JsonAdapter
import dev.telsarel.solver.domain.TpProblem
import dev.telsarel.solver.transport.SerializableTransportTable
import dev.telsarel.solver.transport.potentials.TransportTable

class SaveTpTableUseCase constructor(
    private val databaseHelper: DatabaseHelper,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers,
    val transportTableJsonAdapter: JsonAdapter<SerializableTransportTable>,
) : ResultParamUseCase<Boolean, Throwable, TransportTable>(
    dispatcher = dispatchers.io,
    errorInterceptor = errorInterceptor,
) {
    override suspend fun execute(params: TransportTable): Result<Boolean, Throwable>  {
        // Only the c, a and b properties of the table reach the JSON.
        val json = transportTableJsonAdapter.toJson(SerializableTransportTable(
                c = params.c, a = params.a, b = params.b
        ))
        // Returned as Ok regardless of input. Exceptions propagate rather than becoming an Err.
        return Ok(value = databaseHelper.insertData(type = TpProblem.INSTANCE.stringRepr, json = json))
    }
}

/*
 * Saves a SimplexProblem. On the IO dispatcher the problem is serialised to JSON with the injected
 * Moshi adapter, then handed to the database helper along with LpProblem's string form as the type
 * argument.
 */
package com.alravel.usecase.io

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.data.AppDispatchers
import com.alravel.db.DatabaseHelper
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import com.squareup.moshi.JsonAdapter
import dev.telsarel.solver.domain.LpProblem
import dev.telsarel.solver.simplex.math.restr.SimplexProblem

class SaveLpTableUseCase constructor(
    private val databaseHelper: DatabaseHelper,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers,
    val simplexProblemJsonAdapter: JsonAdapter<SimplexProblem>,
) : ResultParamUseCase<Boolean, Throwable, SimplexProblem>(
    dispatcher = dispatchers.io,
    errorInterceptor = errorInterceptor,
) {
    override suspend fun execute(params: SimplexProblem): Result<Boolean, Throwable>  {
        val json = simplexProblemJsonAdapter.toJson(params)
        // The Result is always Ok, so the interceptor never receives an Err from here. A failure
        // in serialisation or insertion surfaces only as a thrown exception.
        return Ok(value = databaseHelper.insertData(type = LpProblem.INSTANCE.stringRepr, json = json))
    }
}

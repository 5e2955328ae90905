/*
 * Base for use cases that take a parameter and return a Result: invoke switches to the injected
 * dispatcher and runs the subclass's execute there.
 */
package com.alravel.usecase

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.alravel.errors.ErrorInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class ResultParamUseCase<V, E : Throwable, P> internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val errorInterceptor: ErrorInterceptor
) {
    suspend operator fun invoke(params: P): Result<V, E> = withContext(dispatcher) {
        // onFailure only hands an Err's error to the interceptor. The same Result, Ok or Err, is
        // still returned to the caller unchanged.
        execute(params).onFailure { throwable ->
            errorInterceptor.intercept(throwable)
        }
    }

    /**
     * Override this to set the code to be executed.
     */
    protected abstract suspend fun execute(params: P): Result<V, E>
}

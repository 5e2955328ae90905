/*
 * Base for use cases taking a parameter: invoking one runs the subclass's execute on the
 * dispatcher given at construction and returns its Result.
 */
package dev.telsarel.domain.usecase

import com.github.michaelbull.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class ResultParamUseCase<P, V, E : Throwable>(private val dispatcher: CoroutineDispatcher) {
    suspend operator fun invoke(params: P): Result<V, E> = withContext(dispatcher) { execute(params) }

    protected abstract suspend fun execute(params: P): Result<V, E>
}

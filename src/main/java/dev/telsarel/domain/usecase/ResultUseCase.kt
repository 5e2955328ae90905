/*
 * Parameterless counterpart: invoke switches to the constructor's dispatcher, runs execute there
 * and returns its Result to the caller.
 */
package dev.telsarel.domain.usecase

import com.github.michaelbull.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class ResultUseCase<V, E : Throwable>(private val dispatcher: CoroutineDispatcher) {
    suspend operator fun invoke(): Result<V, E> = withContext(dispatcher) { execute() }

    protected abstract suspend fun execute(): Result<V, E>
}

/*
 * Narrows a Throwable error to ORError: an ORError passes through unchanged, and anything else is
 * wrapped in ExceptionError.
 */
package dev.telsarel.data.extentions

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import dev.telsarel.domain.errors.ORError

fun <V> Result<V, Throwable>.toOrError(): Result<V, ORError> =
    mapError { it as? ORError ?: ORError.ExceptionError(it) }

/*
 * Marks the finished outcomes of an Async value and builds Success or Fail results.
 */
package com.alravel

sealed class Complete<out T> : Async<T>() {
    companion object {
        fun <T> withSuccess(v: T): Success<T> = Success(v)

        fun <T> withError(e: T): Fail<T> = Fail(e)
    }
}

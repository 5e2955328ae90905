package com.alravel

// The state of a value that is loaded: Loading, then Success or Fail
sealed class Async<out T>

object Loading : Async<Nothing>()

data class Fail<out E>(val error: E) : Complete<Nothing>()

fun <T> Async<T>.getValue(): T? = (this as? Success<T>)?.value

/*
 * A completed Async result that carries its value; equality follows that value.
 */
package com.alravel

data class Success<out T>(val value: T) : Complete<T>()

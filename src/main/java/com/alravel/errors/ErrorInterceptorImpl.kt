/*
 * ErrorInterceptor whose intercept returns without acting on the error.
 */
package com.alravel.errors

class ErrorInterceptorImpl : ErrorInterceptor {
    override fun intercept(error: Throwable) {

    }
}

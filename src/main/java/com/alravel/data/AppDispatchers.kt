/*
 * Holds the coroutine dispatchers for I/O, computation and main-thread work.
 */
package com.alravel.data

import kotlinx.coroutines.CoroutineDispatcher

class AppDispatchers(
        val io: CoroutineDispatcher,
        val computation: CoroutineDispatcher,
        private val main: CoroutineDispatcher
)

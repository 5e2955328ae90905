/*
 * Bundles three coroutine dispatchers so that use cases receive them as one injected value.
 */
package dev.telsarel.domain

import kotlinx.coroutines.CoroutineDispatcher

class AppDispatchers(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher,
)

/*
 * Holds a screen's state in a StateFlow that subclasses change only through reducer functions, and
 * one-off messages in an unlimited channel exposed as a flow, so each message reaches a single
 * collector. When the saved-state registry asks, the current state is written into a Bundle by the
 * state itself.
 */
package com.alravel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseViewModel<State : BaseViewState, Message>(initialState: State) : ViewModel(),
    SavedStateRegistry.SavedStateProvider {
    private val _state = MutableStateFlow(initialState)
    private val _messages = Channel<Any>(capacity = Channel.UNLIMITED)
    private val stateMutex = Mutex()

    val state: StateFlow<State>
        get() = _state
    val messages: Flow<Any>
        get() = _messages.receiveAsFlow()

    // Serializes state reductions so concurrent updates are not lost.
    protected suspend fun setState(reducer: State.() -> State) {
        stateMutex.withLock {
            _state.value = reducer(_state.value)
        }
    }

    /**
     * Returns at once: the reduction runs later in viewModelScope, so callers cannot read the new
     * state right after this call.
     */
    protected fun updateState(reducer: State.() -> State) {
        viewModelScope.launch {
            setState(reducer)
        }
    }

    fun sendMessage(message: Any) {
        _messages.trySend(message)
    }

    override fun saveState(): Bundle {
        return _state.value.saveState()
    }
}

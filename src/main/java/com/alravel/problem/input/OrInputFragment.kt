/*
 * Base of the problem input screens. Subclasses must set the table, keyboard and root view before
 * calling initGestureDetector, which reads them. The two collect helpers run a view model's
 * message flow or state flow only while the view is started. They read viewLifecycleOwner, so they
 * must be called once the view exists.
 */
package com.alravel.problem.input

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alravel.BaseViewModel
import com.alravel.BaseViewState
import com.alravel.presentation.view.AbstractInputTable
import com.alravel.presentation.view.OrKeyboard
import kotlin.math.abs
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// A problem input screen: its table, the keyboard that types into it and the scrolling form around them
abstract class OrInputFragment : Fragment() {
    lateinit var inputTable: AbstractInputTable
    lateinit var keyboard: OrKeyboard
    lateinit var root: ScrollView

    // A fling up over the form puts the keyboard away, a fling down or a cell taking the focus brings it back
    @SuppressLint("ClickableViewAccessibility")
    fun initGestureDetector() {
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Only mostly vertical flings count. A positive velocityY, a downward fling, shows
                // the keyboard; an upward fling hides it. Returning false leaves the event to
                // others.
                if (abs(velocityY) > abs(velocityX)) keyboard.isVisible = velocityY > 0
                return false
            }
        })
        // Feeds touches to the detector and returns false, so the ScrollView still scrolls with
        // the same events.
        root.setOnTouchListener { _, event -> detector.onTouchEvent(event); false }
        root.viewTreeObserver.addOnGlobalFocusChangeListener { _, focused ->
            if (focused is EditText) keyboard.isVisible = true
        }
    }

    fun BaseViewModel<*, *>.collectMessages(block: (Any) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { messages.collect(block) }
        }
    }

    fun <S : BaseViewState, T> BaseViewModel<S, *>.collectState(prop: KProperty1<S, T>, block: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only changes of the chosen property reach block: distinctUntilChanged drops any
                // state whose value equals the last one.
                state.map(prop).distinctUntilChanged().collect(block)
            }
        }
    }
}

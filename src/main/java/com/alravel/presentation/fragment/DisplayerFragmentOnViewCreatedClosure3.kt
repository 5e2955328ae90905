package com.alravel.presentation.fragment

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.errors.ORError
import com.alravel.extensions.setBackStackData
import com.alravel.interactor.EventInteractor
import com.alravel.mapper.SimplexData
import com.alravel.mapper.SolveMethodData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisplayerFragmentOnViewCreatedClosure3 internal constructor(
    private val shouldScroll: Boolean,
    private val fragment: DisplayerFragment,
    private val argsDataResult: Result<SolveMethodData, ORError>
) : WebViewClient() {
    override fun onPageCommitVisible(view: WebView, url: String) {
        if (shouldScroll) {
            fragment.lifecycleScope.launch {
                delay(3200L)
                fragment.binding.webview.run { if (scrollY == 0) pageDown(true) }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            url.startsWith("simplex://") -> when (url) {
                "simplex://use_dual" -> if (argsDataResult is Ok) run {
                    EventInteractor.logEvent(fragment.requireContext(), "USE_DUAL_PROBLEM")
                    fragment.setBackStackData(
                        "LP_ARGS",
                        (argsDataResult.value as SimplexData).simplexProblem.toDualSymm(),
                        true
                    )
                } else Unit
                else -> Unit
            }
            else -> Unit
        }.let { true }
    }
}

/*
 * Loads the methods page into a WebView and turns two in-app link schemes into navigation to the
 * help screen. The help URL is built by MainViewModel, which is scoped to the activity, so every
 * fragment of that activity shares the same instance.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.alravel.R
import com.alravel.extensions.safeNavigate
import com.alravel.presentation.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

// The methods the app knows, in the app's language; its links open the help on entering the problems
@AndroidEntryPoint(Fragment::class)
class MethodFragment : Hilt_MethodFragment(R.layout.fragment_help) {
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.helpwebview)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val helpUrl = when (url) {
                    "simplex://help/lp" -> mainViewModel.generateLpHelpLink()
                    "simplex://help/tp" -> mainViewModel.generateTpHelpLink()
                    else -> return false
                }
                findNavController().safeNavigate(MethodFragmentDirections.actionMethodFragmentToHelpFragment(helpUrl))
                return true
            }
        }
        webView.loadUrl(helpPageUrl(mainViewModel.generateMethodLink()))
    }
}

/*
 * Shows a bundled HTML help page in a WebView. The navigation argument helpUrl is a page name, and
 * helpPageUrl turns it into an asset URL.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.alravel.R

// A help page of the assets, named by helpUrl
class HelpFragment : Fragment(R.layout.fragment_help) {
    private val args by navArgs<HelpFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.helpwebview).run {
            settings.javaScriptEnabled = true
            loadUrl(helpPageUrl(args.helpUrl))
        }
    }
}

fun helpPageUrl(name: String) = "file:///android_asset/help/$name.html"

package com.alravel.extensions

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

// WebView on Android 5.0-5.1 crashes when inflated with the app's (appcompat) context: it gets a clean one there
class LollipopFixWebView(context: Context, attrs: AttributeSet?) : WebView(
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
        context.createConfigurationContext(Configuration())
    } else {
        context
    },
    attrs,
)

package dev.telsarel.solver.util

import dev.telsarel.domain.common.RtlProvider

// The attribute that turns an HTML block right-to-left for the RTL languages
fun provideRtlTags(rtlProvider: RtlProvider): String = if (rtlProvider.isRtl) " dir=\"rtl\"" else ""

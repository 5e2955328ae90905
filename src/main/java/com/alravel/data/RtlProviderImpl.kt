/*
 * isRtl is true only while the current locale is OrLocale.Ara or OrLocale.Fas, read on every
 * access.
 */
package com.alravel.data

import com.alravel.interactor.locale.LocaleProvider
import dev.telsarel.domain.common.RtlProvider

class RtlProviderImpl(private val localeProvider: LocaleProvider) : RtlProvider {
    override val isRtl: Boolean
        get() = localeProvider.currentLocale == OrLocale.Ara || localeProvider.currentLocale == OrLocale.Fas
}

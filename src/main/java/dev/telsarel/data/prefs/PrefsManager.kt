/*
 * Names the app's preference keys and exposes each setting as a preference obtained from
 * PrefsLiveDataFactoryImpl. The four per-solver "first" flags and the fraction format default to
 * true when nothing is stored.
 */
package dev.telsarel.data.prefs

import android.content.Context

class PrefsManager(
    context: Context,
    private val prefsLiveDataFactory: PrefsLiveDataFactoryImpl,
) {

    /**
     * Saved values are found only by these exact strings, so renaming a key makes its setting read
     * back as the default.
     */
    companion object {
        const val OR_COMMENTED = "ORCommented"
        const val APP_LANG = "app_lang2"
        const val SIMP_FIRST = "simp_first"
        const val TRANS_FIRST = "trans_first"
        const val ASS_FIRST = "ass_first"
        const val SEQ_FIRST = "seq_first"
        const val FRAC_FORMAT = "frac_format"
    }

    fun isSimpFirstBooleanStateFlow() = prefsLiveDataFactory.getBoolPreference(SIMP_FIRST, true)

    fun isTransFirstBooleanStateFlow() = prefsLiveDataFactory.getBoolPreference(TRANS_FIRST, true)

    fun isAssFirstBooleanStateFlow() = prefsLiveDataFactory.getBoolPreference(ASS_FIRST, true)

    fun isSeqFirstBooleanStateFlow() = prefsLiveDataFactory.getBoolPreference(SEQ_FIRST, true)

    // Numbers are shown as fractions, or else as decimals
    fun isFracFormatStateFlow() = prefsLiveDataFactory.getBoolPreference(FRAC_FORMAT, true)

    fun langStringStateFlow() = prefsLiveDataFactory.getStringPreference(APP_LANG, "")
}

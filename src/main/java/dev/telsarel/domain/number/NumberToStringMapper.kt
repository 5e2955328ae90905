package dev.telsarel.domain.number

import java.io.Serializable

interface NumberToStringMapper {
    // A fraction or a decimal, as the settings say
    fun prettySettingsNumber(number: Serializable): String

    /**
     * Takes a Double, while prettySettingsNumber also accepts fraction types.
     */
    fun prettyRealNumber(number: Double): String
}

package com.alravel.interactor

import dev.telsarel.domain.number.NumberToStringMapper
import java.util.Random
import org.apache.commons.math3.fraction.Fraction

// Example numbers for a first-run table: fractions of 1..99 over 1..99, written as the settings say
class RandomFiller(private val numberToStringMapper: NumberToStringMapper) {
    private val random = Random()

    val randomNumberString: String
        get() = numberToStringMapper.prettySettingsNumber(Fraction(random.nextInt(99) + 1, random.nextInt(99) + 1))
}

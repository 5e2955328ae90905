/*
 * Lists the supported languages as sealed singletons, each with a three-letter and a two-letter
 * code, and maps a three-letter code back to its language.
 */
package com.alravel.data

sealed class OrLocale(val iso3String: String, val iso2String: String) {
    object Ara : OrLocale("ara", "ar")
    object Fas : OrLocale("fas", "fa")
    object Eng : OrLocale("eng", "en")
    object Spa : OrLocale("spa", "es")
    object Fra : OrLocale("fra", "fr")
    object Por : OrLocale("por", "pt")
    object Rus : OrLocale("rus", "ru")
    object Ukr : OrLocale("ukr", "uk")
}

/**
 * Finds the language by reflecting over the sealed subclasses and matching iso3String
 * case-sensitively; an unknown code such as "ENG" or "deu" falls back to Eng.
 */
fun String.toLocale(): OrLocale {
    fun getAll(): List<OrLocale> {
        return OrLocale::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
    }
    return getAll().find { it.iso3String == this } ?: OrLocale.Eng
}

package com.alravel.data

fun String.toLocale(): OrLocale {
    fun getAll(): List<OrLocale> {
        return OrLocale::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
    }
    return getAll().find { it.iso3String == this } ?: OrLocale.Eng
}

/*
 * Turns a SolString key and optional arguments into display text.
 */
package dev.telsarel.domain

import dev.telsarel.domain.common.SolString

interface StringProvider {
    fun getString(solString: SolString, vararg args: Any?): String
}

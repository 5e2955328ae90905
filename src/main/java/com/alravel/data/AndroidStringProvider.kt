/*
 * Resolves a domain SolString to Android text through a resource id from the mapper.
 */
package com.alravel.data

import android.content.Context
import com.alravel.interactor.SolStringToStringResMapper
import dev.telsarel.domain.StringProvider
import dev.telsarel.domain.common.SolString

class AndroidStringProvider(
    private val context: Context,
    private val solStringToStringResMapper: SolStringToStringResMapper,
) : StringProvider {
    override fun getString(solString: SolString, vararg args: Any?): String {
        val id = solStringToStringResMapper.map(solString)
        // Without args, plain getString keeps a literal % in the text from being parsed as a
        // format.
        return if (args.isEmpty()) context.getString(id) else context.getString(id, *args)
    }
}

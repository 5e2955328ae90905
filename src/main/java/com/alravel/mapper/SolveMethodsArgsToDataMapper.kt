package com.alravel.mapper

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.errors.ORError
import com.alravel.presentation.fragment.DisplayerFragmentArgs

//maps DisplayerFragmentArgs to corresponding SolveMethodData
class SolveMethodsArgsToDataMapper {
    //maps DisplayerFragmentArgs to one of SolveMethodData - whichever is not null
    //returns Err if all args passed are null
    fun map(args: DisplayerFragmentArgs): Result<SolveMethodData, ORError> {
        // read into locals so the null checks below smart-cast to non-null.
        val badAssTable = args.badAssTable
        val seqTable = args.seqTable
        val simplexProblem = args.simplexProblem
        val transportTable = args.transportTable

        // the first non-null wins in this order: badAssTable, seqTable, simplexProblem,
        // transportTable. If several are set, the later ones are ignored.
        return when {
            badAssTable != null -> Ok(AssData(badAssTable))
            seqTable != null -> Ok(SeqData(seqTable))
            simplexProblem != null -> Ok(
                SimplexData(
                    simplexProblem,
                    args.isDual,
                    args.performPostopt
                )
            )
            transportTable != null -> {
                Ok(TransData(transportTable, args.primaryMethod, args.secondMethod))
            }
            else -> Err(ORError())
        }
    }
}

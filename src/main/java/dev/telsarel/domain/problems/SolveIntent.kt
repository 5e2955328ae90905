/*
 * Bundles a ProblemModel with SolveParams, which default to EmptySolveParams, into one Parcelable.
 * Both parts are written as nested Parcelables, and the creator reads them back in the same order.
 */
package dev.telsarel.domain.problems

import android.os.Parcel
import android.os.Parcelable
import dev.telsarel.domain.SolveParams

data class SolveIntent(
    val problemModel: ProblemModel,
    val solveParams: SolveParams = SolveParams.EmptySolveParams,
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The problem must be written before the params because createFromParcel reads in this
            // order.
            writeParcelable(problemModel, flags)
            writeParcelable(solveParams, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<SolveIntent> {
        override fun createFromParcel(parcel: Parcel) =
            SolveIntent(
                problemModel = parcel.readParcelable(SolveIntent::class.java.classLoader),
                solveParams = parcel.readParcelable(SolveIntent::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<SolveIntent>(size)
    }
}

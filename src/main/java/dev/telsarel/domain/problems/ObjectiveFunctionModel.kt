/*
 * Holds a linear program's objective, with coefficients, variable names and whether it is
 * maximised or minimised, and parcels it field by field.
 */
package dev.telsarel.domain.problems

import android.os.Parcel
import android.os.Parcelable
import dev.telsarel.domain.parcelCreator
import dev.telsarel.domain.problems.simplex.Direction
import org.apache.commons.math3.fraction.BigFraction

data class ObjectiveFunctionModel(
    val coefs: List<BigFraction>,
    val vars: List<String>,
    val direction: Direction,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count goes first so that CREATOR knows how many serialized BigFraction values to
            // read back before the names.
            writeInt(coefs.size)
            coefs.forEach { coef -> writeSerializable(coef) }
            writeStringList(vars)
            // The direction travels by its enum name and is restored with valueOf, so an unknown
            // name throws while reading.
            writeString(direction.name)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = parcelCreator { parcel ->
            ObjectiveFunctionModel(
                coefs = List(parcel.readInt()) { parcel.readSerializable() as BigFraction },
                vars = parcel.createStringArrayList()!!,
                direction = Direction.valueOf(parcel.readString()!!),
            )
        }
    }
}

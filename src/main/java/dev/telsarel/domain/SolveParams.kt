/*
 * Solver options passed between Android components as Parcelables. Each subtype writes only its
 * own fields, in a fixed order that its CREATOR reads back. The base writeToParcel writes nothing,
 * so the object subtypes carry no data and their CREATOR returns the single instance. Booleans
 * travel as an int: true is written as 1, and any other value reads back as false.
 */
package dev.telsarel.domain

import android.os.Parcel
import android.os.Parcelable

sealed class SolveParams : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    data object EmptySolveParams : SolveParams() {
        @JvmField
        val CREATOR = parcelCreator { EmptySolveParams }
    }

    sealed class LpSolveParams : SolveParams() {
        data class Normal(val isPostopt: Boolean) : LpSolveParams() {
            override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(if (isPostopt) 1 else 0)

            companion object {
                @JvmField
                val CREATOR = parcelCreator { Normal(it.readInt() == 1) }
            }
        }

        data object ToDual : LpSolveParams() {
            @JvmField
            val CREATOR = parcelCreator { ToDual }
        }

        data object IntegerBAB : LpSolveParams() {
            @JvmField
            val CREATOR = parcelCreator { IntegerBAB }
        }
    }

    // primaryMethod is the ordinal of the initial plan method, secondMethod turns the potentials method on
    data class TpSolveParams(val primaryMethod: Int, val secondMethod: Boolean) : SolveParams() {
        /**
         * CREATOR reads the fields in this same order, primaryMethod first and then the flag, so
         * the two must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(primaryMethod)
            out.writeInt(if (secondMethod) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator { TpSolveParams(it.readInt(), it.readInt() == 1) }
        }
    }
}

/*
 * Input of the four problem kinds the solvers take, each parcelled by its own CREATOR. Simplex
 * nests the objective function as a Parcelable and the restrictions as a typed list. The other
 * kinds write their nested lists with writeValue and read them back untyped through readList,
 * where an unchecked cast assumes the stored shape matches the declared one.
 */
package dev.telsarel.domain.problems

import android.os.Parcel
import android.os.Parcelable
import dev.telsarel.domain.parcelCreator
import org.apache.commons.math3.fraction.Fraction

sealed class ProblemModel : Parcelable {
    override fun describeContents() = 0

    data class Simplex(
        val objectiveFunction: ObjectiveFunctionModel,
        val restrictions: List<RestrictionModel>,
    ) : ProblemModel() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The class loader of ObjectiveFunctionModel is needed to resolve the nested
            // Parcelable on read; the order objective-then-restrictions must match CREATOR.
            out.writeParcelable(objectiveFunction, flags)
            out.writeTypedList(restrictions)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator {
                Simplex(
                    it.readParcelable(ObjectiveFunctionModel::class.java.classLoader)!!,
                    it.createTypedArrayList(RestrictionModel)!!,
                )
            }
        }
    }

    // c is the cost matrix, a the supplies, b the demands
    data class Transport(val c: List<List<Int>>, val a: List<Int>, val b: List<Int>) : ProblemModel() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Each writeValue is read back by one readList in the same order, c then a then b, so
            // reordering either side mixes them up.
            out.writeValue(c)
            out.writeValue(a)
            out.writeValue(b)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator { Transport(it.readList(), it.readList(), it.readList()) }
        }
    }

    data class Ass(val data: List<List<Int>>) : ProblemModel() {
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeValue(data)

        companion object {
            @JvmField
            val CREATOR = parcelCreator { Ass(it.readList()) }
        }
    }

    // data[machine][job]
    data class Seq(val data: List<List<Fraction>>) : ProblemModel() {
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeValue(data)

        companion object {
            @JvmField
            val CREATOR = parcelCreator { Seq(it.readList()) }
        }
    }
}

/**
 * readValue rebuilds the lists with their boxed elements; since the cast is unchecked, a wrong
 * element type only fails when an element is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Parcel.readList() = readValue(ProblemModel::class.java.classLoader) as List<T>

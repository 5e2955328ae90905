/*
 * Holds the arguments handed to the displayer screen: at most one of four problem or table
 * objects, plus flags and a method index, all with defaults. fromBundle rebuilds an instance by
 * reading each key independently. A missing key falls back to that field's default, so a bundle
 * with no keys at all still yields a valid instance. The four object fields are read only when
 * their type is Parcelable or Serializable; otherwise reading throws.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.sequencing.SeqTable
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.transport.potentials.TransportTable
import java.io.Serializable

/**
 * Defaults match what fromBundle substitutes for an absent key: null for each table or problem,
 * false for each flag and 0 for primaryMethod.
 */
data class DisplayerFragmentArgs(
    val simplexProblem: SimplexProblem? =null,
    val transportTable: TransportTable? =null,
    val badAssTable: BadAssTable? =null,
    val seqTable: SeqTable? =null,
    val performPostopt: Boolean =false,
    val secondMethod: Boolean =false,
    val primaryMethod: Int =0,
    val isDual: Boolean =false
) : NavArgs {
    companion object {
        /**
         * Static on the JVM so it can be called as DisplayerFragmentArgs.fromBundle from Java.
         * Reads keys named exactly as the properties, in declaration order.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayerFragmentArgs {
            // Sets the bundle's class loader to this app's loader first, so parceled
            // SimplexProblem or table objects can be unmarshalled when bundle.get is called below.
            bundle.classLoader = DisplayerFragmentArgs::class.java.classLoader
            // Arguments are positional, so their order must stay in step with the constructor's
            // parameter list.
            return DisplayerFragmentArgs(
                    if (bundle.containsKey("simplexProblem")) {
                        // A fixed property of the type, checked on each call: a type that is
                        // neither Parcelable nor Serializable makes the read throw
                        // UnsupportedOperationException, even though the key exists.
                        if (Parcelable::class.java.isAssignableFrom(SimplexProblem::class.java) || Serializable::class.java.isAssignableFrom(SimplexProblem::class.java)) {
                            // Nullable cast, so a key stored with a null value yields null. A
                            // value of some other type throws ClassCastException.
                            bundle.get("simplexProblem") as SimplexProblem?
                        } else {
                            throw UnsupportedOperationException(SimplexProblem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    },
                    if (bundle.containsKey("transportTable")) {
                        if (Parcelable::class.java.isAssignableFrom(TransportTable::class.java) || Serializable::class.java.isAssignableFrom(TransportTable::class.java)) {
                            bundle.get("transportTable") as TransportTable?
                        } else {
                            throw UnsupportedOperationException(TransportTable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    },
                    if (bundle.containsKey("badAssTable")) {
                        if (Parcelable::class.java.isAssignableFrom(BadAssTable::class.java) || Serializable::class.java.isAssignableFrom(BadAssTable::class.java)) {
                            bundle.get("badAssTable") as BadAssTable?
                        } else {
                            throw UnsupportedOperationException(BadAssTable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    },
                    if (bundle.containsKey("seqTable")) {
                        if (Parcelable::class.java.isAssignableFrom(SeqTable::class.java) || Serializable::class.java.isAssignableFrom(SeqTable::class.java)) {
                            bundle.get("seqTable") as SeqTable?
                        } else {
                            throw UnsupportedOperationException(SeqTable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    },
                    if (bundle.containsKey("performPostopt")) {
                        bundle.getBoolean("performPostopt")
                    } else {
                        false
                    },
                    if (bundle.containsKey("secondMethod")) {
                        bundle.getBoolean("secondMethod")
                    } else {
                        false
                    },
                    if (bundle.containsKey("primaryMethod")) {
                        bundle.getInt("primaryMethod")
                    } else {
                        0
                    },
                    if (bundle.containsKey("isDual")) {
                        bundle.getBoolean("isDual")
                    } else {
                        false
                    }
                )
        }
    }
}

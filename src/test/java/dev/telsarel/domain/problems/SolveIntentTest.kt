/*
 * Round-trips SolveIntent values through an Android Parcel and checks that they come back equal,
 * including the parameters an intent gets when none are given.
 */
package dev.telsarel.domain.problems

import android.os.Parcel
import dev.telsarel.domain.SolveParams
import org.apache.commons.math3.fraction.Fraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SolveIntentTest {
    private fun roundTrip(intent: SolveIntent): SolveIntent {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(intent, 0)
        // Writing leaves the position at the end, so rewinding to 0 lets readParcelable start from
        // the first byte.
        parcel.setDataPosition(0)
        return parcel.readParcelable(SolveIntent::class.java.classLoader)!!
    }

    // The problem and its parameters travel to the result screen as a navigation argument
    @Test
    fun solveIntentSurvivesTheNavigationArgumentParcel() {
        val transport = SolveIntent(
            ProblemModel.Transport(listOf(listOf(1, 2), listOf(3, 4)), listOf(5, 6), listOf(7, 4)),
            SolveParams.TpSolveParams(3, true),
        )
        // A sequencing problem paired with LP dual parameters: the round trip is expected to keep
        // whatever pair it is given.
        val seq = SolveIntent(ProblemModel.Seq(listOf(listOf(Fraction(1, 2), Fraction(3)))), SolveParams.LpSolveParams.ToDual)
        assertEquals(transport, roundTrip(transport))
        assertEquals(seq, roundTrip(seq))
        // Built without parameters, the intent carries EmptySolveParams after the trip.
        assertEquals(SolveParams.EmptySolveParams, roundTrip(SolveIntent(ProblemModel.Ass(listOf(listOf(1))))).solveParams)
    }
}

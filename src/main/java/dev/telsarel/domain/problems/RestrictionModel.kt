/*
 * Holds one row of coefficients paired with variable names, a sign type and a right-hand
 * BigFraction, and moves it through Android Parcels. writeToParcel and createFromParcel must
 * handle the fields in the same order: coefficient count, each coefficient, names, sign name,
 * right side.
 */
package dev.telsarel.domain.problems

import android.os.Parcel
import android.os.Parcelable
import dev.telsarel.domain.problems.simplex.SignType
import org.apache.commons.math3.fraction.BigFraction
import java.io.Serializable

data class RestrictionModel(
    val coefficients: List<Serializable>,
    val vars: List<String>,
    val signType: SignType,
    val right: BigFraction
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count comes first so that createFromParcel knows how many serialized
            // coefficients to read back.
            writeInt(coefficients.size)
            coefficients.forEach { coef -> writeSerializable(coef) }
            writeStringList(vars)
            // The sign is stored by its enum name and restored with SignType.valueOf, so renaming
            // a constant breaks reading, and an unknown name throws IllegalArgumentException.
            writeString(signType.name)
            writeSerializable(right)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<RestrictionModel> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) =
            RestrictionModel(
                coefficients = List(parcel.readInt()) { parcel.readSerializable() as Serializable },
                vars = parcel.createStringArrayList(),
                signType = SignType.valueOf(parcel.readString()),
                right = parcel.readSerializable() as BigFraction
            )

        override fun newArray(size: Int) = arrayOfNulls<RestrictionModel>(size)
    }
}

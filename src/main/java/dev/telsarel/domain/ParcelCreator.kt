/*
 * Builds a Parcelable.Creator from a read lambda; the reified T lets newArray allocate a typed
 * array of nulls.
 */
package dev.telsarel.domain

import android.os.Parcel
import android.os.Parcelable

inline fun <reified T> parcelCreator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel) = read(parcel)

    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}

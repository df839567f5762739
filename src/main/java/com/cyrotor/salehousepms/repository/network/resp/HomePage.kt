/*
 * Holds the home page's search value, defaulting to an empty string. It supports both a
 * Moshi-generated JSON adapter and Parcel transfer.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomePage(val search: String = "") : Parcelable {
    override fun describeContents(): Int=0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(search)
    }

    companion object CREATOR : Parcelable.Creator<HomePage> {
        override fun createFromParcel(parcel: Parcel): HomePage = HomePage(parcel)

        override fun newArray(size: Int): Array<HomePage?> = arrayOfNulls(size)
    }

    /**
     * Reads the single string that writeToParcel wrote. A null in the Parcel makes !! throw.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!)
}

/*
 * Carries one home-screen module's image path, image description and web path, each defaulting to
 * an empty string. It can be built from JSON and passed in a Parcel.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeModule(val imagePath: String = "",
        val imageDesc: String = "",
        val webPath: String = "") : Parcelable {
    override fun describeContents(): Int=0

    /**
     * Fields are written in the same order the private Parcel constructor reads them. Changing one
     * order without the other swaps values.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(imagePath)
        out.writeString(imageDesc)
        out.writeString(webPath)
    }

    companion object CREATOR : Parcelable.Creator<HomeModule> {
        override fun createFromParcel(parcel: Parcel): HomeModule = HomeModule(parcel)

        override fun newArray(size: Int): Array<HomeModule?> = arrayOfNulls(size)
    }

    /**
     * readString()!! throws if the Parcel holds null where a string is expected.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)
}

/*
 * Carries four string values, each defaulting to empty. They are parsed from JSON by a
 * Moshi-generated adapter and passed between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor must agree on field order, because Parcel data carries no names.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinePage(val surplusPublish: String = "",
        val salePublished: String = "",
        val rentPublished: String = "",
        val releaseTerms: String = "") : Parcelable {
    override fun describeContents(): Int =0

    /**
     * The order here is surplusPublish, salePublished, rentPublished, releaseTerms. The private
     * constructor relies on reading them in that order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(surplusPublish)
        out.writeString(salePublished)
        out.writeString(rentPublished)
        out.writeString(releaseTerms)
    }

    companion object CREATOR : Parcelable.Creator<MinePage> {
        override fun createFromParcel(parcel: Parcel): MinePage = MinePage(parcel)

        override fun newArray(size: Int): Array<MinePage?> = arrayOfNulls(size)
    }

    /**
     * Each readString()!! throws if its slot holds null, so every written field must be non-null;
     * the non-null property types ensure that.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)
}

/*
 * Holds the user agreement and privacy text, decoded from JSON by Moshi and passed between Android
 * components as a Parcelable. Every property has a default, so a JSON object that lacks a field
 * still decodes.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 《用户协议和隐私保护》
 */
@JsonClass(generateAdapter = true)
data class PrivacyPolicy(
        val title: String = "",
        val content: String = "",
        val webPath: String = "",
        val updateTitle: String = "",
        val updateContent: String = "",
        val version: Int = 0
): Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so any property added or moved must be changed in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(webPath)
        parcel.writeString(updateTitle)
        parcel.writeString(updateContent)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrivacyPolicy> {
        override fun createFromParcel(parcel: Parcel): PrivacyPolicy {
            return PrivacyPolicy(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<PrivacyPolicy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicy> = Creator()
    }
}

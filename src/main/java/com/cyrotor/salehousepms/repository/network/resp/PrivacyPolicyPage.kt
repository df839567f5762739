/*
 * Holds explanation texts for the location, camera, album and audio permissions, decoded from JSON
 * by Moshi and passed between Android components as a Parcelable. Each property defaults to an
 * empty string, so a missing JSON field still decodes.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 《用户权限说明》
 */
@JsonClass(generateAdapter = true)
data class PrivacyPolicyPage(
    val permissionLocationExplain: String = "",
    val permissionCameraExplain: String = "",
    val permissionAlbumExplain: String = "",
    val permissionAudioExplain: String = ""
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel, because a Parcel stores
     * values by position and not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(permissionLocationExplain)
        parcel.writeString(permissionCameraExplain)
        parcel.writeString(permissionAlbumExplain)
        parcel.writeString(permissionAudioExplain)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrivacyPolicyPage> {
        override fun createFromParcel(parcel: Parcel): PrivacyPolicyPage {
            return PrivacyPolicyPage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PrivacyPolicyPage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyPage> = Creator()
    }
}

/*
 * Wraps an optional VersionInfo under the android key as the top-level version-update response. It
 * is parsed by a generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 版本更新
 */
@JsonClass(generateAdapter = true)
data class VersionResp(
    val android: VersionInfo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A leading int flag marks presence: 0 for null, or 1 followed by the nested VersionInfo
        // fields written inline. createFromParcel reads them back in the same order.
        if (android == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            android?.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<VersionResp> {
        override fun createFromParcel(parcel: Parcel): VersionResp {
            return VersionResp(
                if (parcel.readInt() == 0) null else VersionInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VersionResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionResp> = Creator()
    }
}

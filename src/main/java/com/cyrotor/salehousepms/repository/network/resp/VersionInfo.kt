/*
 * Carries an app version-update record: version name, latest and minimum version numbers, message,
 * download URL and publishing market. It is read from JSON through a generated Moshi adapter and
 * can be passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field sequence, because parcel values are read back
 * by position.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 版本更新
 */
@JsonClass(generateAdapter = true)
data class VersionInfo(
    /**
     * 最高版本号
     */
    val latestVersionName: String? = "",

    /**
     * 最高版本
     */
    val latest: Long = 0,

    /**
     * 最新版本的最低版本限制
     */
    val min: Long = 0,

    /**
     * 更新描述
     */
    val message: String? = "",

    /**
     * 更新url
     */
    val upgradeUrl: String? = "",

    /**
     * 版本发布平台
     */
    val publishedMarket: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(latestVersionName)
        dest.writeLong(latest)
        dest.writeLong(min)
        dest.writeString(message)
        dest.writeString(upgradeUrl)
        dest.writeString(publishedMarket)
    }

    /**
     * Rebuilds an instance by reading the six values in the exact order writeToParcel wrote them.
     * Null strings come back as null rather than the "" defaults, because every constructor
     * argument is passed.
     */
    class Creator : Parcelable.Creator<VersionInfo> {
        override fun createFromParcel(parcel: Parcel): VersionInfo {
            return VersionInfo(
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VersionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionInfo> = Creator()
    }
}

/*
 * Holds an IM user id and token, read from the JSON keys IMUserId and IMToken with empty-string
 * defaults. It travels through an Android Parcel as two strings. createFromParcel must read id and
 * then token, the same order writeToParcel writes them, and both reads expect non-null strings.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIMAccount(
    @Json(name = "IMUserId")
    val id: String = "",
    @Json(name = "IMToken")
    val token: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(token)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserIMAccount> = Creator()
    }

    class Creator : Parcelable.Creator<UserIMAccount> {
        override fun createFromParcel(parcel: Parcel): UserIMAccount {
            return UserIMAccount(
                id = parcel.readString()!!,
                token = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserIMAccount?> {
            return arrayOfNulls(size)
        }
    }
}

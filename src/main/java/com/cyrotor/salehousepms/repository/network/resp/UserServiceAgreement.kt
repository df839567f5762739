/*
 * Holds a service agreement's title and web path. Moshi maps the fields by their property names,
 * and the object can be passed as a Parcelable. Both fields default to empty strings and are
 * parcelled in declaration order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserServiceAgreement(
    val title: String = "",
    val webPath: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserServiceAgreement> = object : Parcelable.Creator<UserServiceAgreement> {
            // Reads title and then webPath, the same order writeToParcel uses. A null string
            // throws through !!.
            override fun createFromParcel(parcel: Parcel): UserServiceAgreement {
                return UserServiceAgreement(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<UserServiceAgreement?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(webPath)
    }
}

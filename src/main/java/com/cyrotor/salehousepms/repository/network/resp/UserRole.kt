/*
 * Holds one user role as a Kotlin data class that Moshi maps to and from JSON, using the
 * capitalised names in its @Json annotations, and that Android can pass between components as a
 * Parcelable. Every property has a default, so a role can be built from a partial JSON object.
 * Parcelling writes the ten fields in declaration order, and CREATOR reads them back in that same
 * order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRole(
    @Json(name = "RoleID") val roleId: Long = 0,
    @Json(name = "RoleName") val roleName: String = "",
    @Json(name = "RoleDesc") val roleDesc: String = "",
    @Json(name = "Status") val status: String = "",
    @Json(name = "Sequence") val sequence: Int = 0,
    @Json(name = "RoleCode") val roleCode: String = "",
    @Json(name = "AccountDepartmentID") val accountDepartmentID: Long = 0,
    @Json(name = "DepartmentName") val departmentName: String = "",
    @Json(name = "IsDefault") val isDefault: Boolean = false,
    @Json(name = "RemainderPropertyCoin") val remainderPropertyCoin: Long = 0L,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRole> = object : Parcelable.Creator<UserRole> {
            // Reads must follow writeToParcel's order exactly, because a Parcel has no field
            // names. Each !! throws a NullPointerException if the parcel holds a null string where
            // a field is expected.
            override fun createFromParcel(parcel: Parcel): UserRole {
                return UserRole(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<UserRole?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns 0 because the role holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roleId)
        out.writeString(roleName)
        out.writeString(roleDesc)
        out.writeString(status)
        out.writeInt(sequence)
        out.writeString(roleCode)
        out.writeLong(accountDepartmentID)
        out.writeString(departmentName)
        // The flag is stored as an int, so true is written as 1 and false as 0.
        out.writeInt(if (isDefault) 1 else 0)
        out.writeLong(remainderPropertyCoin)
    }
}

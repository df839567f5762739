/*
 * Holds account data that Moshi reads from JSON: each @Json name maps a capitalized key to a
 * property, and the defaults cover missing keys. The same object can be passed through an Android
 * Parcel. A Parcel carries no field names, so writeToParcel and Creator.createFromParcel must
 * handle the same fields in exactly the same order and encoding. Nested roles and the optional IM
 * account use their own parcel code.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "AccountID")
    val accountId: Long = 0,
    @Json(name = "Token")
    val token: String = "",
    @Json(name = "AccountCode")
    val accountCode: String = "",
    @Json(name = "Name")
    val name: String = "",
    @Json(name = "CurrentRoleID")
    val currentRoleId: Long = 0,
    @Json(name = "CurrentDepartmentID")
    val currentDepartmentId: Long = 0,
    @Json(name = "RemainderPropertyCoin")
    val remainderPropertyCoin: Long = 0,
    @Json(name = "DepartmentID")
    val departmentID: Long = 0,
    @Json(name = "DepartmentName")
    val departmentName: String = "",
    @Json(name = "Telephone")
    val telephone: String = "",
    @Json(name = "Signature")
    val signature: String = "",
    @Json(name = "License")
    val license: String = "",
    @Json(name = "ImagePath")
    val imagePath: String = "",
    @Json(name = "IsAgent")
    val isAgent: Boolean = false,
    @Json(name = "RoleList")
    val roleList: List<UserRole> = emptyList(),
    @Json(name = "IMLoginPart")
    val imAccount: UserIMAccount?
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Layout: longs and strings in declaration order, then isAgent as an int, then the role count
     * followed by each role, then a presence flag and, if that flag is 1, the IM account.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(accountId)
        out.writeString(token)
        out.writeString(accountCode)
        out.writeString(name)
        out.writeLong(currentRoleId)
        out.writeLong(currentDepartmentId)
        out.writeLong(remainderPropertyCoin)
        out.writeLong(departmentID)
        out.writeString(departmentName)
        out.writeString(telephone)
        out.writeString(signature)
        out.writeString(license)
        out.writeString(imagePath)
        // True is stored as 1 and false as 0. The reader treats any non-zero int as true.
        out.writeInt(if (isAgent) 1 else 0)
        // The count comes first so the reader knows how many role records to consume. For example,
        // two roles write 2 followed by two role records.
        out.writeInt(roleList.size)
        roleList.forEach {
            it.writeToParcel(out, flags)
        }
        // A 0 or 1 flag records whether an IM account follows, so a null value survives the round
        // trip.
        if (imAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imAccount.writeToParcel(out, flags)
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            val accountId = parcel.readLong()
            // The !! relies on writeToParcel having written these strings from non-null
            // properties.
            val token = parcel.readString()!!
            val accountCode = parcel.readString()!!
            val name = parcel.readString()!!
            val currentRoleId = parcel.readLong()
            val currentDepartmentId = parcel.readLong()
            val remainderPropertyCoin = parcel.readLong()
            val departmentID = parcel.readLong()
            val departmentName = parcel.readString()!!
            val telephone = parcel.readString()!!
            val signature = parcel.readString()!!
            val license = parcel.readString()!!
            val imagePath = parcel.readString()!!
            val isAgent = parcel.readInt() != 0
            val roleListSize = parcel.readInt()
            // Reads exactly roleListSize roles in place, which leaves the parcel positioned just
            // before the IM flag.
            val roleList = mutableListOf<UserRole>().apply {
                repeat(roleListSize) {
                    add(UserRole.CREATOR.createFromParcel(parcel))
                }
            }
            // A flag of 0 gives null with nothing further to read. Any other value means an IM
            // account record follows.
            val imAccount = if (parcel.readInt() == 0) {
                null
            } else {
                UserIMAccount.CREATOR.createFromParcel(parcel)
            }
            return User(
                accountId = accountId,
                token = token,
                accountCode = accountCode,
                name = name,
                currentRoleId = currentRoleId,
                currentDepartmentId = currentDepartmentId,
                remainderPropertyCoin = remainderPropertyCoin,
                departmentID = departmentID,
                departmentName = departmentName,
                telephone = telephone,
                signature = signature,
                license = license,
                imagePath = imagePath,
                isAgent = isAgent,
                roleList = roleList,
                imAccount = imAccount
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}

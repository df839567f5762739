/*
 * Maps JSON objects with sixteen named keys to User instances and back using Moshi's streaming
 * API. Long, String, Boolean, UserRole-list and UserIMAccount values go to adapters that are
 * fetched from the Moshi instance once, when this object is built. fromJson fills one local per
 * property and a bitmask of which non-null keys appeared. When all fifteen appeared it calls
 * User's constructor with named arguments; otherwise it passes the mask to a defaults-aware
 * constructor found by reflection and cached in constructorRef. toJson writes every property under
 * the same keys, so its output, read back by fromJson, takes the direct constructor path.
 */
package com.cyrotor.salehousepms.repository.network.resp

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import types.TypeUtils

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * Position in this list is the index selectName returns, which selects a when branch and a
     * mask bit below, so all three must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountID",
        "Token",
        "AccountCode",
        "Name",
        "CurrentRoleID",
        "CurrentDepartmentID",
        "RemainderPropertyCoin",
        "DepartmentID",
        "DepartmentName",
        "Telephone",
        "Signature",
        "License",
        "ImagePath",
        "IsAgent",
        "RoleList",
        "IMLoginPart")
    /**
     * One adapter instance serves each type: longAdapter handles all five Long properties and
     * stringAdapter all eight String properties, for both reading and writing.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "accountId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isAgent")
    private val listOfUserRoleAdapter: JsonAdapter<List<UserRole>> = moshi.adapter(TypeUtils.listType(UserRole::class.java),
        emptySet(), "roleList")
    /**
     * This is the only adapter whose result is accepted as null.
     */
    private val nullableUserIMAccountAdapter: JsonAdapter<UserIMAccount?> = moshi.adapter(UserIMAccount::class.java,
        emptySet(), "imAccount")
    /**
     * Cached after the first object that lacks a key; concurrent first calls may each look it up
     * and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun fromJson(reader: JsonReader): User {
        // Primitive locals start at 0L or false only because they cannot hold null. When a key is
        // missing, its mask bit stays set and the constructor path replaces that placeholder with
        // the declared default.
        var accountId: Long = 0L
        var token: String? = null
        var accountCode: String? = null
        var name: String? = null
        var currentRoleId: Long = 0L
        var currentDepartmentId: Long = 0L
        var remainderPropertyCoin: Long = 0L
        var departmentID: Long = 0L
        var departmentName: String? = null
        var telephone: String? = null
        var signature: String? = null
        var license: String? = null
        var imagePath: String? = null
        var isAgent: Boolean = false
        var roleList: List<UserRole>? = null
        var imAccount: UserIMAccount? = null
        // Each bit cleared in mask0 marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        // Unknown keys are skipped with their values; a key that appears twice is simply read
        // again, so its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any non-null property stops parsing with an exception that
                    // names the property and the key, rather than falling back to a default.
                    accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
                        "AccountID", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "Token",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    accountCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountCode",
                        "AccountCode", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
                        reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    currentRoleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentRoleId",
                        "CurrentRoleID", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    currentDepartmentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentDepartmentId", "CurrentDepartmentID", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    remainderPropertyCoin = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainderPropertyCoin", "RemainderPropertyCoin", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    departmentID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departmentID",
                        "DepartmentID", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    departmentName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("departmentName", "DepartmentName",
                            reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    telephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telephone",
                        "Telephone", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "Signature", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    license = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("license",
                        "License", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    imagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePath",
                        "ImagePath", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    isAgent =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAgent", "IsAgent", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    roleList = listOfUserRoleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roleList", "RoleList", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    // An absent or null IMLoginPart leaves imAccount null, and this branch clears
                    // no bit, so imAccount plays no part in the completeness check below.
                    imAccount = nullableUserIMAccountAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with its low fifteen bits cleared, meaning every key from AccountID through
        // RoleList was read. If only Signature is missing, bit 1024 stays set and mask0 is -31744,
        // so the else branch runs.
        if (mask0 == -32768) {
            // Each as cast holds because its local was assigned a non-null value when its bit was
            // cleared; the suppression covers the unchecked List<UserRole> cast.
            @Suppress("UNCHECKED_CAST")
            return User(
                accountId = accountId,
                token = token as String,
                accountCode = accountCode as String,
                name = name as String,
                currentRoleId = currentRoleId,
                currentDepartmentId = currentDepartmentId,
                remainderPropertyCoin = remainderPropertyCoin,
                departmentID = departmentID,
                departmentName = departmentName as String,
                telephone = telephone as String,
                signature = signature as String,
                license = license as String,
                imagePath = imagePath as String,
                isAgent = isAgent,
                roleList = roleList as List<UserRole>,
                imAccount = imAccount
            )
        } else {
            // Missing properties are filled by the constructor's default values
            val localConstructor: Constructor<User> = constructorRef ?: User::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, List::class.java, UserIMAccount::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The lookup needs the parameter types in User's constructor order, using
                // primitive classes for Long and Boolean, followed by the Int mask and the marker.
                // Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                this.constructorRef = it
            }
            // Arguments follow the same order as the looked-up types. Passing mask0 lets the
            // constructor substitute defaults for each parameter whose bit is still set, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(accountId,
                token,
                accountCode,
                name,
                currentRoleId,
                currentDepartmentId,
                remainderPropertyCoin,
                departmentID,
                departmentName,
                telephone,
                signature,
                license,
                imagePath,
                isAgent,
                roleList,
                imAccount,
                mask0,
                null)
        }
    }

    /**
     * Writes all sixteen keys in options order whatever their values; a null value_ is rejected,
     * so callers needing null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountID")
        longAdapter.toJson(writer, value_.accountId)
        writer.name("Token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("AccountCode")
        stringAdapter.toJson(writer, value_.accountCode)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("CurrentRoleID")
        longAdapter.toJson(writer, value_.currentRoleId)
        writer.name("CurrentDepartmentID")
        longAdapter.toJson(writer, value_.currentDepartmentId)
        writer.name("RemainderPropertyCoin")
        longAdapter.toJson(writer, value_.remainderPropertyCoin)
        writer.name("DepartmentID")
        longAdapter.toJson(writer, value_.departmentID)
        writer.name("DepartmentName")
        stringAdapter.toJson(writer, value_.departmentName)
        writer.name("Telephone")
        stringAdapter.toJson(writer, value_.telephone)
        writer.name("Signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("License")
        stringAdapter.toJson(writer, value_.license)
        writer.name("ImagePath")
        stringAdapter.toJson(writer, value_.imagePath)
        writer.name("IsAgent")
        booleanAdapter.toJson(writer, value_.isAgent)
        writer.name("RoleList")
        listOfUserRoleAdapter.toJson(writer, value_.roleList)
        writer.name("IMLoginPart")
        // imAccount is the only property here that may be null when written.
        nullableUserIMAccountAdapter.toJson(writer, value_.imAccount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(User)"
    }
}

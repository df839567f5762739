/*
 * Converts UserRole to and from JSON for Moshi. fromJson reads the object's keys in any order,
 * decodes each value with a shared per-type adapter, and marks each field it finds by clearing a
 * bit in a mask. If all ten fields were present, it calls the normal constructor. Otherwise it
 * calls a reflective constructor that takes the mask and fills in the data-class defaults for the
 * missing fields. toJson always writes all ten fields in a fixed order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRoleJsonAdapter(moshi: Moshi) : JsonAdapter<UserRole>() {
    /**
     * The position of each name here is the index that selectName returns, so it must line up with
     * the branches in fromJson: RoleID is 0 and RemainderPropertyCoin is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RoleID", "RoleName",
            "RoleDesc", "Status", "Sequence", "RoleCode", "AccountDepartmentID", "DepartmentName",
            "IsDefault", "RemainderPropertyCoin")

    /**
     * This one Long adapter serves roleId, accountDepartmentID and remainderPropertyCoin. In the
     * same way, stringAdapter serves all five String fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "roleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "roleName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "sequence")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDefault")

    /**
     * Caches the reflective constructor so it is looked up once. Volatile makes the cached value
     * visible across threads. A race between threads only causes a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserRole>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserRole").append(')')
    }

    /**
     * A JSON null for any known key throws through Util.unexpectedNull. Keys that are absent keep
     * their data-class defaults.
     */
    override fun fromJson(reader: JsonReader): UserRole {
        // The primitive locals start at zero or false rather than null, so the reflective call can
        // unbox them when their field was absent. The constructor ignores those slots and uses
        // defaults instead.
        var roleId: Long? = 0L
        var roleName: String? = null
        var roleDesc: String? = null
        var status: String? = null
        var sequence: Int? = 0
        var roleCode: String? = null
        var accountDepartmentID: Long? = 0L
        var departmentName: String? = null
        var isDefault: Boolean? = false
        var remainderPropertyCoin: Long? = 0L
        // All bits set means every parameter should take its default. Bit n is cleared once field
        // n has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name from options, or -1 for a name not
            // in the list.
            when (reader.selectName(options)) {
                0 -> {
                    roleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId",
                            "RoleID", reader)
                    // Clears bit 0 (RoleID). The following branches clear bits 1 through 9 in the
                    // same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    roleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleName",
                            "RoleName", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    roleDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleDesc",
                            "RoleDesc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "Status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
                            "Sequence", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    roleCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleCode",
                            "RoleCode", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    accountDepartmentID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountDepartmentID",
                            "AccountDepartmentID", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    departmentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departmentName",
                            "DepartmentName", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
                            "IsDefault", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    remainderPropertyCoin = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainderPropertyCoin",
                            "RemainderPropertyCoin", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has the low ten bits cleared, which means every field was present. For
        // example, JSON with only RoleID and RoleName leaves mask0 at 0xfffffffc, so the
        // reflective path runs and fills in the other eight defaults.
        if (mask0 == 0xfffffc00.toInt()) {
            return UserRole(
                    roleId!!,
                    roleName!!,
                    roleDesc!!,
                    status!!,
                    sequence!!,
                    roleCode!!,
                    accountDepartmentID!!,
                    departmentName!!,
                    isDefault!!,
                    remainderPropertyCoin!!,
            )
        } else {
            var localConstructor: Constructor<UserRole>? = constructorRef
            if (localConstructor == null) {
                // The signature is the ten property types followed by an int mask and the
                // default-constructor marker type.
                localConstructor = UserRole::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Long::class.javaPrimitiveType, String::class.java,
                        Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The marker argument is passed as null. mask0 tells the constructor which arguments
            // to replace with defaults.
            val result: UserRole = localConstructor.newInstance(
                    roleId,
                    roleName,
                    roleDesc,
                    status,
                    sequence,
                    roleCode,
                    accountDepartmentID,
                    departmentName,
                    isDefault,
                    remainderPropertyCoin,
                    mask0,
                    null // DefaultConstructorMarker
            )
            return result
        }
    }

    /**
     * Non-null values are required here. A null value throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserRole?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("RoleID")
        longAdapter.toJson(writer, value_.roleId)
        writer.name("RoleName")
        stringAdapter.toJson(writer, value_.roleName)
        writer.name("RoleDesc")
        stringAdapter.toJson(writer, value_.roleDesc)
        writer.name("Status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("Sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("RoleCode")
        stringAdapter.toJson(writer, value_.roleCode)
        writer.name("AccountDepartmentID")
        longAdapter.toJson(writer, value_.accountDepartmentID)
        writer.name("DepartmentName")
        stringAdapter.toJson(writer, value_.departmentName)
        writer.name("IsDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("RemainderPropertyCoin")
        longAdapter.toJson(writer, value_.remainderPropertyCoin)
        writer.endObject()
    }
}

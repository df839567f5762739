/*
 * Converts between UserIMAccount instances and JSON objects that carry the keys IMUserId and
 * IMToken, using Moshi's streaming reader and writer. fromJson records in a bitmask which keys it
 * saw. When both keys were read it calls the constructor directly; otherwise it passes the mask to
 * a constructor found by reflection and kept in constructorRef. toJson always writes both keys in
 * the same order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIMAccountJsonAdapter(moshi: Moshi) : JsonAdapter<UserIMAccount>() {

    /**
     * The indexes of these names are the values selectName returns below, so reordering them means
     * renumbering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IMUserId", "IMToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Looked up on the first incomplete object and reused afterwards; concurrent first calls may
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserIMAccount>? = null

    /**
     * A JSON null under either key throws through unexpectedNull, naming both the Kotlin property
     * and the JSON key; unknown keys are skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): UserIMAccount {
        var id: String? = null
        var token: String? = null
        // Each bit cleared in mask0 marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "IMUserId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "IMToken", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 2 from -1 leaves binary ...11111100, which is -4, so any other value
        // means at least one key was absent.
        if (mask0 == -4) {
            return UserIMAccount(id = id as String, token = token as String)
        }
        // Missing properties are filled by the constructor's default values
        val localConstructor: Constructor<UserIMAccount> = constructorRef ?: UserIMAccount::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            token,
            mask0,
            null
        )
    }

    /**
     * A null value_ is rejected, so callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: UserIMAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IMUserId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("IMToken")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserIMAccount)"
    }
}

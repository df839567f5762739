/*
 * Converts UserServiceAgreement to and from JSON for Moshi. The keys are title and webPath.
 * fromJson clears one mask bit for each key it finds. If both keys were present, it builds the
 * object directly. Otherwise it uses a cached reflective constructor that applies the default
 * empty string to whichever field was missing. toJson always writes both fields.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserServiceAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<UserServiceAgreement>() {
    /**
     * Index 0 is title and index 1 is webPath, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "webPath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The reflective constructor is looked up once and then shared across threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserServiceAgreement>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserServiceAgreement").append(')')
    }

    override fun fromJson(reader: JsonReader): UserServiceAgreement {
        var title: String? = null
        var webPath: String? = null
        // Starts with all bits set, meaning both fields use defaults. Reading title clears bit 0
        // and reading webPath clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    webPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webPath",
                            "webPath", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both keys were read. If only title was
        // present, the mask stays 0xfffffffd and the reflective path fills in webPath's default.
        if (mask0 == 0xfffffffc.toInt()) {
            return UserServiceAgreement(
                    title!!,
                    webPath!!,
            )
        } else {
            var localConstructor: Constructor<UserServiceAgreement>? = constructorRef
            if (localConstructor == null) {
                // The signature is the two String properties followed by the int mask and the
                // marker type.
                localConstructor = UserServiceAgreement::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // A missing field is passed as null here. The constructor sees its mask bit set and
            // uses the default instead.
            val result: UserServiceAgreement = localConstructor.newInstance(
                    title,
                    webPath,
                    mask0,
                    null // DefaultConstructorMarker
            )
            return result
        }
    }

    /**
     * Throws on a null value unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserServiceAgreement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("webPath")
        stringAdapter.toJson(writer, value_.webPath)
        writer.endObject()
    }
}

/*
 * Converts VersionResp to and from a JSON object with the single key android. fromJson clears bit
 * 0 of a mask when that key appears. If the key never appears, it builds the object through the
 * reflected default-arguments constructor, which is cached after the first lookup. The nested
 * object is handled by the VersionInfo adapter obtained from the Moshi instance.
 */
package com.cyrotor.salehousepms.repository.network.resp

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionRespJsonAdapter(moshi: Moshi) : JsonAdapter<VersionResp>() {
    @Volatile
    private var constructorRef: Constructor<VersionResp>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("android")

    /**
     * This adapter is nullable, so a JSON null for android yields null rather than an error.
     */
    private val nullableVersionInfoAdapter: JsonAdapter<VersionInfo?> =
        moshi.adapter(VersionInfo::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): VersionResp {
        reader.beginObject()
        var android: VersionInfo? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    android = nullableVersionInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning the key was present even if its value was null.
        if (mask0 == -2) {
            return VersionResp(android)
        }
        // The property was absent: the synthetic default-arguments constructor fills it in
        val localConstructor: Constructor<VersionResp> = this.constructorRef
            ?: VersionResp::class.java.getDeclaredConstructor(
                VersionInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A mask of -1 marks android as absent, so the constructor applies its default of null;
        // the result matches an explicit null.
        return localConstructor.newInstance(android, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VersionResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableVersionInfoAdapter.toJson(writer, value_.android)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(VersionResp)").toString()
    }
}

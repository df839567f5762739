/*
 * Converts VersionInfo to and from JSON objects keyed by its six property names. fromJson walks
 * the object once and records in a bit mask which properties appeared. If all six were present it
 * calls the primary constructor. Otherwise it calls the Kotlin default-arguments constructor,
 * found by reflection and cached, so absent properties get their declared defaults. toJson always
 * writes all six keys, including null strings.
 */
package com.cyrotor.salehousepms.repository.network.resp

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfo>() {
    @Volatile
    private var constructorRef: Constructor<VersionInfo>? = null

    /**
     * Each name's position here is the selectName result handled in fromJson, so this order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latestVersionName", "latest", "min", "message", "upgradeUrl", "publishedMarket"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "latestVersionName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "latest")

    override fun fromJson(reader: JsonReader): VersionInfo {
        // latest and min start at 0L. When either key is absent this value is ignored, because the
        // default constructor applies the declared default instead.
        var latest = 0L
        reader.beginObject()
        // All bits start set, and each branch clears its property's bit: bit 0 for
        // latestVersionName up to bit 5 for publishedMarket. With all six present the mask is -1
        // with its low six bits cleared, which is -64.
        var mask0 = -1
        var min = latest
        var latestVersionName: String? = null
        var message: String? = null
        var upgradeUrl: String? = null
        var publishedMarket: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, of any shape, are skipped, so extra fields in
                    // the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it is not
                    // replaced by the "" default. A repeated key overwrites the earlier value.
                    latestVersionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // latest is a non-null Long, so a JSON null here throws instead of falling
                    // back to 0.
                    latest = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latest", "latest", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    min = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("min", "min", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    upgradeUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    publishedMarket = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -64) {
            return VersionInfo(latestVersionName, latest, min, message, upgradeUrl, publishedMarket)
        }
        // Some properties were absent: the synthetic default-arguments constructor fills them in
        val localConstructor: Constructor<VersionInfo> = this.constructorRef
            ?: VersionInfo::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask goes in as the bitmask argument, and a bit that is still set tells the
        // constructor to use that parameter's default. For example, if only latest and min are
        // present, the mask is -1 & ~2 & ~4 = -7. The four strings then become "" while latest and
        // min keep the values read. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            latestVersionName,
            latest,
            min,
            message,
            upgradeUrl,
            publishedMarket,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: VersionInfo?) {
        // Writing a null VersionInfo throws; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latestVersionName")
        nullableStringAdapter.toJson(writer, value_.latestVersionName)
        writer.name("latest")
        longAdapter.toJson(writer, value_.latest)
        writer.name("min")
        longAdapter.toJson(writer, value_.min)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("upgradeUrl")
        nullableStringAdapter.toJson(writer, value_.upgradeUrl)
        writer.name("publishedMarket")
        nullableStringAdapter.toJson(writer, value_.publishedMarket)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the returned text.
     */
    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(VersionInfo)").toString()
    }
}

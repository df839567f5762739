/*
 * Reads and writes PrivacyPolicyPage as a JSON object with four string keys, using Moshi's
 * streaming API. fromJson matches keys against a fixed options table, decodes each value with one
 * shared String adapter, and tracks the keys it has seen in a bit mask. That mask then chooses
 * between the plain constructor and a reflective call to the defaults constructor. toJson writes
 * all four properties in a fixed order. The only mutable state is the cached constructor.
 */
package com.cyrotor.salehousepms.repository.network.resp

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyPolicyPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacyPolicyPage>() {

    /**
     * Each name's index here is its case number in fromJson, so the order of this list and the
     * when branches must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "permissionLocationExplain",
        "permissionCameraExplain",
        "permissionAlbumExplain",
        "permissionAudioExplain"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "permissionLocationExplain"
    )

    @Volatile
    private var constructorRef: Constructor<PrivacyPolicyPage>? = null

    override fun fromJson(
        reader: JsonReader
    ): PrivacyPolicyPage {
        var permissionLocationExplain: String? = null
        var permissionCameraExplain: String? = null
        var permissionAlbumExplain: String? = null
        var permissionAudioExplain: String? = null
        // Bits 0 to 3 stay set while the matching key is missing, and starting from -1 means every
        // bit begins set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws a JsonDataException naming the property. If a key
                    // repeats, the later value overwrites the earlier one.
                    permissionLocationExplain = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "permissionLocationExplain",
                            "permissionLocationExplain",
                            reader
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    permissionCameraExplain = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "permissionCameraExplain",
                            "permissionCameraExplain",
                            reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    permissionAlbumExplain = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "permissionAlbumExplain",
                            "permissionAlbumExplain",
                            reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    permissionAudioExplain = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "permissionAudioExplain",
                            "permissionAudioExplain",
                            reader
                        )
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        
        // This is equal only when bits 0 to 3 were all cleared, meaning all four keys appeared, so
        // the casts hold. Example: with only location and camera present, the mask is 0xfffffffc
        // and the else branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PrivacyPolicyPage(
                permissionLocationExplain as String,
                permissionCameraExplain as String,
                permissionAlbumExplain as String,
                permissionAudioExplain as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PrivacyPolicyPage> = this.constructorRef ?:
                PrivacyPolicyPage::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each parameter whose mask bit is still set gets its declared default. In that
            // example, album and audio ignore the nulls passed for them and take their defaults.
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(
                permissionLocationExplain,
                permissionCameraExplain,
                permissionAlbumExplain,
                permissionAudioExplain,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyPolicyPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all four keys, in the same order as options.
        writer.beginObject()
        writer.name("permissionLocationExplain")
        stringAdapter.toJson(writer, value_.permissionLocationExplain)
        writer.name("permissionCameraExplain")
        stringAdapter.toJson(writer, value_.permissionCameraExplain)
        writer.name("permissionAlbumExplain")
        stringAdapter.toJson(writer, value_.permissionAlbumExplain)
        writer.name("permissionAudioExplain")
        stringAdapter.toJson(writer, value_.permissionAudioExplain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyPolicyPage)"
}

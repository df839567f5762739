/*
 * Converts CityResp to and from JSON with Moshi, matching the server's capitalized keys exactly
 * and passing every field through one nullable string adapter.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CityRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("CityEn", "CityPinyin", "CityName", "CityCode", "FirstPy")

    /**
     * One delegate serves all five fields because each is a nullable String; the name CityEn is
     * only the label passed with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "CityEn")

    override fun fromJson(reader: JsonReader): CityResp {
        var CityEn: String? = null
        var CityPinyin: String? = null
        var CityName: String? = null
        var CityCode: String? = null
        var FirstPy: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, including differently cased ones such as cityName, are
                    // skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null and a missing key both leave the field null; no field here
                    // is required.
                    CityEn = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    CityPinyin = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    CityName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    CityCode = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    FirstPy = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No field has a default, so the constructor is always called directly with no mask or
        // reflection.
        return CityResp(
            CityEn = CityEn,
            CityPinyin = CityPinyin,
            CityName = CityName,
            CityCode = CityCode,
            FirstPy = FirstPy
        )
    }

    /**
     * All five keys are written, with JSON null for null fields; only a null CityResp itself
     * throws.
     */
    override fun toJson(writer: JsonWriter, resp: CityResp?) {
        if (resp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CityEn")
        nullableStringAdapter.toJson(writer, resp.CityEn)
        writer.name("CityPinyin")
        nullableStringAdapter.toJson(writer, resp.CityPinyin)
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, resp.CityName)
        writer.name("CityCode")
        nullableStringAdapter.toJson(writer, resp.CityCode)
        writer.name("FirstPy")
        nullableStringAdapter.toJson(writer, resp.FirstPy)
        writer.endObject()
    }

    /**
     * Capacity 30 is the length of GeneratedJsonAdapter(CityResp): 21 plus 8 plus 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CityResp").append(')')
    }

}

/*
 * Converts WebConfig to and from a JSON object with homePage, minePage and privacyPolicyPage keys,
 * handing each nested object to an adapter obtained from the Moshi instance. All three properties
 * are non-null and have no defaults, so fromJson requires every key and rejects null values.
 * Unlike the other adapters, it needs no presence mask or reflected constructor.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebConfigJsonAdapter(moshi: Moshi) : JsonAdapter<WebConfig>() {
    /**
     * Each name's position is the selectName index matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("homePage", "minePage", "privacyPolicyPage")

    private val homePageAdapter: JsonAdapter<HomePage> =
        moshi.adapter(HomePage::class.java, emptySet(), "homePage")

    private val minePageAdapter: JsonAdapter<MinePage> =
        moshi.adapter(MinePage::class.java, emptySet(), "minePage")

    private val privacyPolicyPageAdapter: JsonAdapter<PrivacyPolicyPage> =
        moshi.adapter(PrivacyPolicyPage::class.java, emptySet(), "privacyPolicyPage")

    override fun fromJson(reader: JsonReader): WebConfig {
        reader.beginObject()
        // The nullable locals only track whether a key has been seen; a repeated key overwrites
        // the earlier value.
        var homePage: HomePage? = null
        var minePage: MinePage? = null
        var privacyPolicyPage: PrivacyPolicyPage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value throws unexpectedNull right away rather than leaving the
                    // property unset.
                    homePage = homePageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("homePage", "homePage", reader)
                }
                1 -> {
                    minePage = minePageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minePage", "minePage", reader)
                }
                2 -> {
                    privacyPolicyPage = privacyPolicyPageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyPolicyPage", "privacyPolicyPage", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty. The checks run in argument order, so
        // when several keys are missing, the first one in this order is reported.
        return WebConfig(
            homePage ?: throw Util.missingProperty("homePage", "homePage", reader),
            minePage ?: throw Util.missingProperty("minePage", "minePage", reader),
            privacyPolicyPage ?: throw Util.missingProperty("privacyPolicyPage", "privacyPolicyPage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebConfig?) {
        // Null input throws; wrap this adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homePage")
        homePageAdapter.toJson(writer, value_.homePage)
        writer.name("minePage")
        minePageAdapter.toJson(writer, value_.minePage)
        writer.name("privacyPolicyPage")
        privacyPolicyPageAdapter.toJson(writer, value_.privacyPolicyPage)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the returned text.
     */
    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(WebConfig)").toString()
    }
}

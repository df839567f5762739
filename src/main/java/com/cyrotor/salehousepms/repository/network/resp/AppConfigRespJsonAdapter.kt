/*
 * Converts AppConfigResp to and from JSON with Moshi. Each nested field goes to a delegate adapter
 * built once in the constructor. Reading records in a bit mask which defaulted fields arrived,
 * then builds the object directly or through Kotlin's synthetic default-argument constructor.
 */
package com.cyrotor.salehousepms.repository.network.resp

import app.base.AppUiUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppConfigRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigResp>() {

    /**
     * Key order fixes the indexes selectName returns, from 0 for homeModule to 4 for filingNumber,
     * so reordering here means renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("homeModule", "userServiceAgreement", "privacyPolicy", "webConfig", "filingNumber")

    private val listOfHomeModuleAdapter: JsonAdapter<List<HomeModule>> = moshi.adapter<List<HomeModule>>(AppUiUtils.listTypeOf(HomeModule::class.java), emptySet(), "homeModule")

    private val userServiceAgreementAdapter: JsonAdapter<UserServiceAgreement> = moshi.adapter<UserServiceAgreement>(UserServiceAgreement::class.java, emptySet(), "userServiceAgreement")

    private val privacyPolicyAdapter: JsonAdapter<PrivacyPolicy> = moshi.adapter<PrivacyPolicy>(PrivacyPolicy::class.java, emptySet(), "privacyPolicy")

    private val webConfigAdapter: JsonAdapter<WebConfig> = moshi.adapter<WebConfig>(WebConfig::class.java, emptySet(), "webConfig")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "filingNumber")

    /**
     * Caches the reflective constructor after its first lookup; volatile makes a reference set by
     * one thread visible to others, and a race only repeats the lookup.
     */
    @kotlin.jvm.Volatile
    private var constructorRef: Constructor<AppConfigResp>? = null

    override fun fromJson(reader: JsonReader): AppConfigResp {
        var homeModule: List<HomeModule>? = null
        var userServiceAgreement: UserServiceAgreement? = null
        var privacyPolicy: PrivacyPolicy? = null
        var webConfig: WebConfig? = null
        var filingNumber: String? = null
        // All bits start set. Bit 0 clears when homeModule is read and bit 4 when filingNumber is
        // read, matching their constructor positions 0 and 4. A set bit tells the synthetic
        // constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1 and are skipped with their whole value, so
                    // unknown fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException naming the field,
                    // even for defaulted fields; only an absent key falls back to the default.
                    homeModule = listOfHomeModuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeModule", "homeModule", reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    userServiceAgreement = userServiceAgreementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userServiceAgreement", "userServiceAgreement", reader)
                }
                2 -> {
                    privacyPolicy = privacyPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicy", "privacyPolicy", reader)
                }
                3 -> {
                    webConfig = webConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webConfig", "webConfig", reader)
                }
                4 -> {
                    filingNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filingNumber", "filingNumber", reader)
                    mask = mask and 0x0010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffee is -1 with bits 0 and 4 cleared, so both defaulted fields arrived. If only
        // homeModule arrived, the mask is 0xfffffffe and the else branch runs with filingNumber
        // null, which becomes the empty string. Required fields are checked only after the whole
        // object is read.
        if (mask == 0xffffffee.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AppConfigResp(
                homeModule = homeModule as List<HomeModule>,
                userServiceAgreement = userServiceAgreement ?: throw Util.missingProperty("userServiceAgreement", "userServiceAgreement", reader),
                privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy", "privacyPolicy", reader),
                webConfig = webConfig ?: throw Util.missingProperty("webConfig", "webConfig", reader),
                filingNumber = filingNumber as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor:Constructor<AppConfigResp> = this.constructorRef ?:
            (AppConfigResp::class.java.getDeclaredConstructor(List::class.java, UserServiceAgreement::class.java, PrivacyPolicy::class.java, WebConfig::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it })

            // The mask and a null marker follow the five fields; nulls in defaulted slots are
            // ignored because their mask bits stay set.
            return localConstructor.newInstance(
                homeModule,
                userServiceAgreement ?: throw Util.missingProperty("userServiceAgreement", "userServiceAgreement", reader),
                privacyPolicy ?: throw Util.missingProperty("privacyPolicy", "privacyPolicy", reader),
                webConfig ?: throw Util.missingProperty("webConfig", "webConfig", reader),
                filingNumber,
                mask,
                null
            )
        }
    }

    /**
     * Every key is written even when it holds its default; a null value throws rather than writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, resp: AppConfigResp?) {
        if (resp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homeModule")
        listOfHomeModuleAdapter.toJson(writer, resp.homeModule)
        writer.name("userServiceAgreement")
        userServiceAgreementAdapter.toJson(writer, resp.userServiceAgreement)
        writer.name("privacyPolicy")
        privacyPolicyAdapter.toJson(writer, resp.privacyPolicy)
        writer.name("webConfig")
        webConfigAdapter.toJson(writer, resp.webConfig)
        writer.name("filingNumber")
        stringAdapter.toJson(writer, resp.filingNumber)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(AppConfigResp): 21 plus 13 plus 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppConfigResp").append(')')
    }

}

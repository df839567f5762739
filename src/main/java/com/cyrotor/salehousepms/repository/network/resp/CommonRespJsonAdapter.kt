/*
 * Reads and writes the Code/Message/Result JSON envelope as CommonResp<T>, where the Result
 * payload is parsed by whatever adapter Moshi supplies for the single type argument. fromJson
 * walks the object once, keeping each matched field in a local and clearing a bit in mask0 when
 * Message or Result is read. Afterwards the mask decides between calling the constructor directly
 * and calling the synthetic defaults constructor through reflection, which is looked up once and
 * cached in constructorRef. toJson always writes all three names in a fixed order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class CommonRespJsonAdapter<T : Any>(moshi: Moshi, types: Array<Type>) : JsonAdapter<CommonResp<T>>() {

    init {
      // Exactly one type argument is required because types[0] supplies the adapter for the Result
      // field.
      require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("Code", "Message", "Result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
            emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<CommonResp<T>>? = null

    override fun fromJson(reader: JsonReader): CommonResp<T>? {
        var code: Int? = null
        var message: String? = null
        var result: T? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("code", "Code", reader)
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Bit 1 (value 2) marks Message as present. Code has no bit because it has no
                    // default and is checked for presence after the loop.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result = nullableTNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so it matches only when both Message and
        // Result were read. For example, a body with only Code and Message leaves mask0 at
        // 0xfffffffd and takes the reflective path.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CommonResp(
              code = code ?: throw Util.missingProperty("code", "Code", reader),
              message = message,
              result = result) as CommonResp<T>
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommonResp<T>> = this.constructorRef ?:
                (CommonResp::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                as Constructor<CommonResp<T>>).also {
                // Caching is not locked, so two threads may each look up the constructor; that
                // only repeats the lookup.
                this.constructorRef = it
              }
            // A missing Code throws on either path. mask0 tells the defaults constructor which
            // optional parameters to fill, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "Code", reader),
                message,
                result,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommonResp<T>?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("Code")
      intAdapter.toJson(writer, value.code)
      writer.name("Message")
      nullableStringAdapter.toJson(writer, value.message)
      writer.name("Result")
      nullableTNullableAnyAdapter.toJson(writer, value.result)
      writer.endObject()
    }

    override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CommonResp").append(')')
    }
}

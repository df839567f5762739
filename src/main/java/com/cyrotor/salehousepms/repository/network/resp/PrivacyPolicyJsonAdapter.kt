/*
 * Converts PrivacyPolicy to and from a JSON object with five string fields and one int field.
 * fromJson passes each known name to the String or Int adapter and clears one bit of mask0 per
 * field read; a JSON null throws. If all six fields arrive, it calls the normal constructor.
 * Otherwise it uses Kotlin's default-argument constructor, looked up once and cached, so the
 * defaults declared in PrivacyPolicy fill the fields that were missing. toJson writes all six
 * fields in declaration order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivacyPolicyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrivacyPolicy>() {
  /**
   * The option indices 0 to 5 follow this order, and they must match the when branches and bit
   * positions in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "content", "webPath", "updateTitle", "updateContent",
      "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The Int adapter returns a nullable Int, so a JSON null for version reaches unexpectedNull and
   * throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "version")

  @Volatile
  private var constructorRef: Constructor<PrivacyPolicy>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PrivacyPolicy)"

  override fun fromJson(reader: JsonReader): PrivacyPolicy {
    var title: String? = null
    var content: String? = null
    var webPath: String? = null
    var updateTitle: String? = null
    var updateContent: String? = null
    // version starts at 0 rather than null because Int is a primitive, so only bit 0x20 records
    // whether it was read. When it was not read, this 0 is passed to the default-argument
    // constructor, which replaces it with the declared default.
    var version: Int = 0
    // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          webPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webPath", "webPath", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          updateTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTitle", "updateTitle", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          updateContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateContent", "updateContent", reader)
          // 0x10 is bit 4 for updateContent and 0x20 is bit 5 for version, continuing the pattern
          // 1, 2, 4, 8.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with its low six bits cleared, so every field was read. For JSON holding only
    // title and content, mask0 is -4, so the reflective path gives webPath, updateTitle and
    // updateContent the value "" and version the value 0.
    if (mask0 == -64) {
      return PrivacyPolicy(
          title = title as String,
          content = content as String,
          webPath = webPath as String,
          updateTitle = updateTitle as String,
          updateContent = updateContent as String,
          version = version
      )
    } else {
      // The parameter list is five Strings, then version as a primitive int, then the Int mask,
      // then the marker type.
      val localConstructor: Constructor<PrivacyPolicy> = this.constructorRef
          ?: PrivacyPolicy::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          content,
          webPath,
          updateTitle,
          updateContent,
          version,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrivacyPolicy?) {
    // A null value is rejected here; a caller that needs to write null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("webPath")
    stringAdapter.toJson(writer, value_.webPath)
    writer.name("updateTitle")
    stringAdapter.toJson(writer, value_.updateTitle)
    writer.name("updateContent")
    stringAdapter.toJson(writer, value_.updateContent)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}

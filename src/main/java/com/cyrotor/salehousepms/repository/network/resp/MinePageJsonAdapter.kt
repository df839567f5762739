/*
 * Converts MinePage to and from a JSON object with four string fields, reading each value through
 * one shared String adapter. fromJson maps each known name to an index and clears one bit of mask0
 * for each field it reads; a JSON null for any field throws. If all four fields were read, it
 * calls the normal constructor. Otherwise it finds Kotlin's synthetic default-argument constructor
 * once, caches it in constructorRef, and passes the mask so MinePage's own defaults fill the
 * fields that were not read. toJson always writes all four fields in a fixed order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MinePageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MinePage>() {
  /**
   * The order here sets the indices selectName returns: 0 is surplusPublish, 1 is salePublished, 2
   * is rentPublished and 3 is releaseTerms, while any other name gives -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("surplusPublish", "salePublished", "rentPublished", "releaseTerms")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "surplusPublish")

  /**
   * Volatile makes a constructor cached by one thread visible to other threads; if two threads
   * race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<MinePage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MinePage)"

  override fun fromJson(reader: JsonReader): MinePage {
    var surplusPublish: String? = null
    var salePublished: String? = null
    var rentPublished: String? = null
    var releaseTerms: String? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          surplusPublish = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplusPublish", "surplusPublish", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          salePublished = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salePublished", "salePublished", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          rentPublished = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rentPublished", "rentPublished", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          releaseTerms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseTerms", "releaseTerms", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its low four bits cleared, so it means every field was read and the casts
    // below cannot fail. If only releaseTerms is missing, mask0 ends at -8 and the reflective
    // branch runs.
    if (mask0 == -16) {
      return MinePage(
          surplusPublish = surplusPublish as String,
          salePublished = salePublished as String,
          rentPublished = rentPublished as String,
          releaseTerms = releaseTerms as String
      )
    } else {
      // The parameter list is four Strings, then the Int mask, then the marker type, which matches
      // Kotlin's default-argument constructor. Fields that were not read are passed as null, and
      // the constructor replaces them with defaults according to the mask.
      val localConstructor: Constructor<MinePage> = this.constructorRef
          ?: MinePage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          surplusPublish,
          salePublished,
          rentPublished,
          releaseTerms,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MinePage?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("surplusPublish")
    stringAdapter.toJson(writer, value_.surplusPublish)
    writer.name("salePublished")
    stringAdapter.toJson(writer, value_.salePublished)
    writer.name("rentPublished")
    stringAdapter.toJson(writer, value_.rentPublished)
    writer.name("releaseTerms")
    stringAdapter.toJson(writer, value_.releaseTerms)
    writer.endObject()
  }
}

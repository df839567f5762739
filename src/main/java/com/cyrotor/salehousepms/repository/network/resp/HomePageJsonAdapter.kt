/*
 * Maps a JSON object with one key, search, to HomePage and back. fromJson clears bit 0 of mask0
 * when search is read and ignores other keys. That bit then chooses between the direct constructor
 * and the cached reflective defaults constructor.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageJsonAdapter(moshi: Moshi) : JsonAdapter<HomePage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("search")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "search")

  @Volatile
  private var constructorRef: Constructor<HomePage>? = null

  override fun fromJson(reader: JsonReader): HomePage? {
    var search: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          search = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("search", "search", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The expected mask is -1 with bit 0 cleared. If search is absent, mask0 stays -1 and bit 0
    // stays set, so the defaults constructor yields search = "".
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HomePage(
        search = search!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HomePage> = this.constructorRef ?:
          HomePage::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // search is null on this path. Because the mask flags it, the synthetic constructor
      // substitutes the default for it.
      return localConstructor.newInstance(
          search,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: HomePage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search")
    stringAdapter.toJson(writer, value.search)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("HomePage").append(')')
  }
}

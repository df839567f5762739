/*
 * Converts HomeModule to and from JSON objects keyed imagePath, imageDesc and webPath, with one
 * String adapter shared by all three fields. fromJson records each field it sees by clearing that
 * field's bit in mask0, rejects explicit JSON nulls and skips unknown keys. Afterwards a full mask
 * allows a direct constructor call. Any missing key sends construction through the reflective
 * defaults constructor, so that field gets its declared empty-string default. toJson writes every
 * field, so its output always has all three keys.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeModuleJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModule>() {

  private val options: JsonReader.Options = JsonReader.Options.of("imagePath", "imageDesc",
      "webPath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imagePath")

  @Volatile
  private var constructorRef: Constructor<HomeModule>? = null

  override fun fromJson(reader: JsonReader): HomeModule? {
    var imagePath: String? = null
    var imageDesc: String? = null
    var webPath: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than falling back to the default, because the adapter
          // is non-null.
          imagePath = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imagePath", "imagePath", reader)
          // Bits 0, 1 and 2 track imagePath, imageDesc and webPath respectively.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imageDesc = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageDesc", "imageDesc", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          webPath = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("webPath", "webPath", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Both the name and the value of a key outside options are dropped, so extra fields do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, which is reached only when all three keys were
    // read. Example: JSON with only imagePath leaves mask0 at 0xfffffffe, so imageDesc and webPath
    // stay flagged and come back as empty strings.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HomeModule(
        imagePath = imagePath!!,
        imageDesc = imageDesc!!,
        webPath = webPath!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HomeModule> = this.constructorRef ?:
          HomeModule::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The cached constructor is reused on later calls, and the volatile field makes a stored
        // reference visible to other threads.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          imagePath,
          imageDesc,
          webPath,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: HomeModule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imagePath")
    stringAdapter.toJson(writer, value.imagePath)
    writer.name("imageDesc")
    stringAdapter.toJson(writer, value.imageDesc)
    writer.name("webPath")
    stringAdapter.toJson(writer, value.webPath)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("HomeModule").append(')')
  }
}

/*
 * Builds the platform ExifInterface once from the stream and returns tag values wrapped as text.
 * byteOrder is fixed, and intValue ignores its order argument and parses the trimmed text.
 */
package app.exif

import android.media.ExifInterface
import java.io.InputStream
import java.nio.ByteOrder

/**
 * The EXIF tags of an image stream, read through the platform's ExifInterface (Coil reads them
 * with androidx.exifinterface, whose attribute access is private).
 */
class ExifReader(input: InputStream) {
    private val exif = ExifInterface(input)

    /** The order the values are read in; the platform reader hands them over already decoded. */
    val byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN

    /** The attribute under [tag], or null when the image has none. */
    fun attribute(tag: String): Attribute? = exif.getAttribute(tag)?.let { Attribute(it) }

    class Attribute(val text: String) {
        /** The value as an integer; throws NumberFormatException when it is not one. */
        fun intValue(order: ByteOrder): Int = text.trim().toInt()
    }
}

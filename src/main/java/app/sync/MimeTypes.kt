/*
 * A fixed set of four image MIME types, exposed as a static field.
 */
package app.sync

/**
 * The image types whose EXIF orientation Coil reads under RESPECT_PERFORMANCE.
 */
object MimeTypes {
    @JvmField
    val supported: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

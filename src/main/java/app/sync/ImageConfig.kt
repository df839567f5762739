package app.sync

/**
 * Coil's ExifData: the rotation and mirroring an image's EXIF orientation asks for.
 */
class ImageConfig(val rotationDegrees: Int, val isFlipped: Boolean) {
    companion object {
        @JvmField
        val NONE = ImageConfig(0, false)
    }
}

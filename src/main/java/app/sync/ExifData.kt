/*
 * Holds an image's rotation in degrees and whether it is mirrored.
 */
package app.sync

/**
 * Coil's ExifData: the rotation and mirroring an image's EXIF orientation asks for.
 */
class ExifData(val rotationDegrees: Int, val isFlipped: Boolean) {
    companion object {
        /**
         * Zero rotation and no flip, shared as one instance.
         */
        @JvmField
        val NONE = ExifData(0, false)
    }
}

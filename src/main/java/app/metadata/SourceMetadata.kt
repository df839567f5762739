/*
 * Exposes Coil's isOriginal check as a static method that takes the requested Size.
 */
package app.metadata

import coil.size.Size
import coil.size.isOriginal

/**
 * Coil's Size.isOriginal in the static form the decoder calls.
 */
object SourceMetadata {
    @JvmStatic
    fun isOriginalSize(size: Size): Boolean = size.isOriginal
}

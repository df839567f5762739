/*
 * Forwards reads to the wrapped source, and records any exception a read throws before rethrowing
 * it, so a caller can inspect it afterwards.
 */
package app.sync

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Coil's ExceptionCatchingSource (private in coil-base): BitmapFactory swallows read errors, so
 * the first one is kept in [exception] for the decoder to rethrow.
 */
class PeekSource(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null
        private set

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            // A later failure overwrites an earlier one.
            exception = e
            throw e
        }
    }
}

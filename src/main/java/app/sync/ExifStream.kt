/*
 * Passes reads, skip and close straight to the wrapped stream, while available() answers a fixed
 * large count until any read reports end of stream and 0 from then on.
 */
package app.sync

import java.io.InputStream

/**
 * Coil's ExifInterfaceInputStream (private in coil-base): the image stream as the EXIF reader
 * gets it, answering available() with a large count until the end is reached, so the reader
 * doesn't stop early on streams that report 0.
 */
class ExifStream(private val delegate: InputStream) : InputStream() {
    private var availableBytes = 1 shl 30

    override fun read(): Int = counted(delegate.read())

    override fun read(b: ByteArray): Int = counted(delegate.read(b))

    override fun read(b: ByteArray, off: Int, len: Int): Int = counted(delegate.read(b, off, len))

    override fun skip(n: Long): Long = delegate.skip(n)

    override fun available(): Int = availableBytes

    override fun close() = delegate.close()

    private fun counted(result: Int): Int {
        // Only a -1 result lowers the count, and nothing raises it again; skip never touches it.
        if (result == -1) availableBytes = 0
        return result
    }
}

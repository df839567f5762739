/*
 * Provides the hook for an expired login and a check that guesses whether a buffer holds text.
 */
package app.network

import network.NetworkHolder
import okio.Buffer
import java.io.EOFException

/**
 * Runs the handler that MainActivity sets for an expired login (Code 102).
 */
internal fun onLoginExpired() {
    // Nothing happens while no handler is set.
    NetworkHolder.handler?.invoke()
}

/**
 * True when the buffer's first code points look like text (as OkHttp's logging interceptor tests).
 */
internal fun Buffer.isPlaintext(): Boolean = try {
    // The first bytes are copied into a separate buffer, so the caller's buffer keeps every byte
    // unread.
    val prefix = Buffer()
    copyTo(prefix, 0, size.coerceAtMost(64))
    var plain = true
    for (i in 0 until 16) {
        if (prefix.exhausted()) break
        val codePoint = prefix.readUtf8CodePoint()
        // Newlines and tabs pass as whitespace, while a NUL among the first 16 code points makes
        // the result false; an empty buffer stays true.
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
            plain = false
            break
        }
    }
    plain
} catch (e: EOFException) {
    // A multi-byte character cut off at the 64-byte limit ends reading with EOFException and
    // counts as not text.
    false
}

/*
 * Exposes Coil's internal allowInexactSize of a request as a static call; the file-level
 * suppression lets it reach that internal member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bitmap

import coil.request.ImageRequest
import coil.util.allowInexactSize

/**
 * Coil's request helpers (internal in coil-base) in static form.
 */
object RequestUtils {
    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean = request.allowInexactSize
}

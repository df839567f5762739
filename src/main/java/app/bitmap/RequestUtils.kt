@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bitmap

import coil.request.ImageRequest
import coil.util.allowInexactSize as inexact

/**
 * Coil's request helpers (internal in coil-base) in static form.
 */
object RequestUtils {
    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean = request.inexact
}

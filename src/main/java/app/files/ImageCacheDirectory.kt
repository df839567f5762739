/*
 * Resolves the image_cache subdirectory of the context's cache directory without creating it.
 */
package app.files

import android.content.Context
import java.io.File

/** Stands for Coil's singleton disk cache lazy: the image cache directory under the app's cache. */
object ImageCacheDirectory {

    @JvmStatic
    fun fileFor(context: Context): File = File(context.cacheDir, "image_cache")
}

/*
 * androidx.startup calls create once at launch; storing applicationContext rather than the given
 * context keeps no shorter-lived component alive in the singleton.
 */
package app.update

import android.content.Context
import androidx.startup.Initializer

/** Gives [UpdateManager] the application context at start-up (androidx.startup, see the manifest). */
class UpdateInitializer : Initializer<UpdateManager> {

    override fun create(context: Context): UpdateManager {
        UpdateManager.context = context.applicationContext
        return UpdateManager
    }

    /**
     * With no dependencies it may start in any order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

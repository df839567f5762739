/*
 * Zero-argument navigation action on a NavHostController: kind 0 pops the back stack, kinds 1 and
 * 2 open the logOff and privacy routes, and any other kind opens about.
 */
package app.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class SettingsAction(
    val navigationContext: NavHostController,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        invokeAction()
        return Unit
    }

    fun invokeAction() {
        val context = navigationContext
        when (kind) {
            0 -> context.popBackStack()
            1 -> context.navigate("logOff")
            2 -> context.navigate("privacy")
            else -> context.navigate("about")
        }
    }
}

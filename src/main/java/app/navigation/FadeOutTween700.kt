package app.navigation

import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import functions.OneArgFunction
import kotlin.jvm.internal.Lambda

object FadeOutTween700 : Lambda<Any?>(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        // A fade-out over 700 ms with no delay. The argument does not change the result.
        return fadeOut(tween(700, 0))
    }

}

package app.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import functions.OneArgFunction
import kotlin.jvm.internal.Lambda

object FadeInTween700Alt : Lambda<Any?>(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        // A fade-in over 700 ms with no delay. The argument does not change the result.
        return fadeIn(tween(700, 0))
    }

}

package app.navigation

import androidx.compose.animation.a_2
import animspec.AnimationSpecs
import functions.OneArgFunction
import kotlin.jvm.internal.Lambda

object FadeInTween700Alt : Lambda<Any?>(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        // Duration 700, delay 0, wrapped by a_2.b. The argument does not change the result.
        return a_2.b(AnimationSpecs.tween(700, 0, null,  6))
    }

}

/*
 * Supplies one fixed enter/exit transform for animated content swaps; the scope argument is
 * ignored, so every swap looks the same.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.ui.graphics.TransformOrigin

/** 内容切换动画：淡入并从 0.92 倍放大进入，同时淡出旧内容。 */
object AnimationSpecFactory : (AnimatedContentTransitionScope<*>) -> ContentTransform {
  /**
   * Old content fades out over 0 to 90 ms while the new content's fade and scale both wait 90 ms,
   * so entry runs from 90 to 310 ms after the exit has finished.
   */
  override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform = ContentTransform(
    fadeIn(
      animationSpec = tween(durationMillis = 220, delayMillis = 90),
    ) + scaleIn(
      initialScale = 0.92f,
      transformOrigin = TransformOrigin.Center,
      animationSpec = tween(durationMillis = 220, delayMillis = 90),
    ),
    fadeOut(
      animationSpec = tween(durationMillis = 90),
    ),
  )
}

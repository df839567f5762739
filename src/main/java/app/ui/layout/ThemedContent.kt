/*
 * Runs the stored composable content after theme.provide, unless the composer can skip this group.
 */
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.layout.constraint.RecomposeOwner

class ThemedContent(
    val theme: RecomposeOwner,
    content: ComposableLambda,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    val content: Function2<Composer, Int, Any?> = content

    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Example: changed = 0b10 masks to 0b10, so the body is skipped only if the composer is
        // skipping. With changed = 0b11 the body always runs.
        if (changed and 0b1011 != 0b10 || !composer.skipping) {
            theme.provide(composer, 0b1000)
            content.invoke(composer, 0b110)
            return
        }
        composer.skipToGroupEnd()
    }
}

/*
 * Wraps a content lambda so it is added through ComposeHelpers.add together with a
 * SaveableStateHolder, adjusting the changed flags differently per kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import app.compose.ComposeHelpers
import kotlin.jvm.internal.Lambda

class ComposableWrapper(
    val stateHolder: SaveableStateHolder,
    val content: Function2<Composer, Int, Unit>,
    val flags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> render(p1, p2)
            else -> render(p1, p2)
        }
    }

    fun render(
        composer: Composer,
        changed: Int
    ) {
        if (kind == 0) {
            // Kind 0 skips only when the bits under 0xb equal 2 and the composer is skipping;
            // otherwise flags 0x380 become 0x380 shr 3 = 0x70, masked to 0x70, plus 8 = 0x78.
            if (changed and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ComposeHelpers.add(
                    stateHolder,
                    content,
                    composer,
                    flags shr 3 and 0x70 or 8
                )
            }
        } else {
            // Any other kind sets bit 0 of flags and passes them through updateChangedFlags.
            ComposeHelpers.add(
                stateHolder,
                content,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}

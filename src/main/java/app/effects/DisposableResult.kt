/*
 * Gives a DisposableEffect a dispose step that does no work, whatever the kind.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult

/** A DisposableEffect result whose dispose does nothing (kind tells the merged uses apart). */
class DisposableResult(val kind: Int) : DisposableEffectResult {
    override fun dispose() {
    }
}

/*
 * Ends a DisposableEffect by its kind. Only kind 6 acts: it dismisses the owner first and then
 * disposes its composition. Every other kind does nothing.
 */
package app.effect

import androidx.compose.runtime.DisposableEffectResult
import app.home.HomeActionOwner

/**
 * The onDispose results of merged DisposableEffects; kind 6 is Dialog's
 * `onDispose { dialog.dismiss(); dialog.disposeComposition() }`.
 */
class EffectResult(val kind: Int, val owner: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 6) {
            val dialog = owner as HomeActionOwner
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }
}

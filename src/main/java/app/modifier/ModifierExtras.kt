package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/**
 * Modifier calls as compiled code makes them.
 */
object ModifierExtras {
    /** Modifier.semantics(properties = block). */
    @JvmStatic
    fun attach(modifier: Modifier, block: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(properties = block)
}

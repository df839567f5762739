package app.blocks

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog

/**
 * Lambdas that compiled code shares.
 */
object SharedBlocks {
    /** The dialog window's semantics: { dialog() }. */
    @JvmField
    val defaultBlock: SemanticsPropertyReceiver.() -> Unit = { dialog() }
}

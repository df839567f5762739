/*
 * Declares a semantics key named DesignInfoProvider and a helper that stores a RecomposeOwner
 * under it. Tools that read the semantics tree can then find that owner.
 */
package app.layout.constraint

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** ConstraintLayout-Compose's DesignInfoDataKey: the semantics entry that hands design tools the Measurer. */
val DesignInfoDataKey = SemanticsPropertyKey<RecomposeOwner>("DesignInfoProvider")

/** `designInfoProvider = owner`: puts the layout's measurer into its semantics. */
fun applyState(semantics: SemanticsPropertyReceiver, owner: RecomposeOwner) {
    semantics[DesignInfoDataKey] = owner
}

package uicore

import androidx.compose.ui.Modifier

/**
 * The empty Modifier (Modifier.Companion) as compiled code reads it.
 */
object ModifierCompanion {
    @JvmField
    val instance: Modifier = Modifier
}

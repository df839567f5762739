package alignment

import androidx.compose.ui.Alignment

/**
 * The alignments compiled code reads as constants.
 */
object AlignmentDefaults {
    /** Alignment.Start. */
    @JvmField
    val horizontalAlignment: Alignment.Horizontal = Alignment.Start

    /** Alignment.CenterVertically. */
    @JvmField
    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
}

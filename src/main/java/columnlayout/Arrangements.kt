package columnlayout

import androidx.compose.foundation.layout.Arrangement

/**
 * The arrangements compiled code reads as constants.
 */
object Arrangements {
    /** Arrangement.Top. */
    @JvmField
    val verticalArrangement: Arrangement.Vertical = Arrangement.Top
}

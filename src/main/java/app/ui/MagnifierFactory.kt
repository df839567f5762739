/*
 * Wraps the incoming modifier in foundation's animated selection magnifier. The animation smooths
 * the supplied centre, and the inner magnifier modifier reads the animated value as its source
 * centre and reports size changes to onSize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import androidx.compose.foundation.magnifier
import androidx.compose.foundation.text.selection.animatedSelectionMagnifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize

/**
 * The composed factory of textFieldMagnifier: an animated selection magnifier at [center] that
 * reports its size to [onSize]. It hands on to foundation's animatedSelectionMagnifier.
 */
class MagnifierFactory(
    val center: () -> Offset,
    val kind: Int,
    val onSize: (DpSize) -> Unit,
) : (Modifier, Composer, Int) -> Modifier {
    /**
     * The composer and changed arguments are not read; the magnifier chain is appended to the
     * modifier that was passed in.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        modifier.animatedSelectionMagnifier(center) { animatedCenter ->
            Modifier.magnifier(
                sourceCenter = { animatedCenter() },
                onSizeChanged = onSize,
                useTextDefault = true,
            )
        }
}

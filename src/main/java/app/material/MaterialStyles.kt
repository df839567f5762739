/*
 * Wraps two material3 calls so callers can pass an explicit composer, a colour packed into a Long
 * and a defaults bit mask; each method builds a composable lambda and runs it at once in the given
 * composer.
 */
package app.material

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * material3 calls as compiled code makes them (explicit composer, packed colours, $default masks).
 */
@Suppress("DEPRECATION")
object MaterialStyles {

    /** CardDefaults.cardColors(containerColor); bits 1-3 of [defaults] leave the other colours at their defaults. */
    @JvmStatic
    fun cardColors(containerColor: Long, composer: Composer, changed: Int, defaults: Int): CardColors {
        var colors: CardColors? = null
        // The lambda writes its result into this local and is invoked synchronously below, so
        // colors is already set when it is returned.
        val content: @Composable () -> Unit = {
            colors = CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return colors!!
    }

    /** Divider(modifier, thickness, color); bit 1 of [defaults] keeps the default thickness. */
    @JvmStatic
    fun divider(modifier: Modifier, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            if (defaults and 2 != 0) {
                Divider(modifier, color = Color(color.toULong()))
            } else {
                Divider(modifier, Dp(thickness), Color(color.toULong()))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

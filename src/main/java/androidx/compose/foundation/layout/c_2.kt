package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Size modifiers, in one class, as compiled code calls them.
 */
object c_2 {
    /** Modifier.fillMaxWidth(). */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    /** Modifier.height(dp). */
    @JvmStatic
    fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Modifier.wrapContentHeight(align) ($default; mask 2 leaves unbounded false). */
    @JvmStatic
    fun j(modifier: Modifier, align: Alignment.Vertical, mask: Int): Modifier = modifier.wrapContentHeight(align)

    /** Modifier.fillMaxHeight(). */
    @JvmStatic
    fun b(modifier: Modifier): Modifier = modifier.fillMaxHeight()

    /** Modifier.size(dp). */
    @JvmStatic
    fun g(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    /** Modifier.width(dp). */
    @JvmStatic
    fun i(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** Modifier.height(dp), with the dp as compiled code gives it. */
    @JvmStatic
    fun d(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    /** Modifier.width(dp). */
    @JvmStatic
    fun i(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)
}

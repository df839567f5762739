/*
 * Lets plain code run composables in a caller's composition: composable lambdas are cast to
 * (Composer, Int) functions and invoked with 0. It also packs text units into a Long. For example,
 * sp(16) ORs 4294967296 (bit 32) with 16f's bits 0x41800000, which gives 0x141800000. layout
 * measures every child against the same constraints and stacks all of them at the origin.
 */
package app.kit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource

/**
 * Compose calls as compiled code makes them (explicit composer, packed units).
 */
object ComposeKit {
    /** TextUnit(value, type), packed: the unit type in the high bits, the float's bits below. */
    @JvmStatic
    fun textUnit(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Int.sp, packed. */
    @JvmStatic
    fun sp(value: Int): Long = textUnit(value.toFloat(), 4294967296L)

    /** painterResource(id). */
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter {
        var painter: Painter? = null
        val content: @Composable () -> Unit = { painter = painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        // painter is never null here, because the composable runs synchronously and sets it before
        // invoke returns.
        return painter!!
    }

    /**
     * compose-ui's DialogLayout(modifier, content): the children are measured with the incoming
     * constraints and placed at the top start; the layout is as large as the largest child.
     */
    @JvmStatic
    fun layout(modifier: Modifier, content: Any, composer: Composer, changed: Int, defaults: Int) {
        @Suppress("UNCHECKED_CAST")
        val children = content as (Composer, Int) -> Unit
        val layout: @Composable () -> Unit = {
            Layout({ children(androidx.compose.runtime.currentComposer, 0) }, modifier) { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints) }
                // With no children the layout falls back to the constraints' minimum size. For
                // example, children of 100×40 and 80×60 give a 100×60 layout.
                val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
                layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (layout as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

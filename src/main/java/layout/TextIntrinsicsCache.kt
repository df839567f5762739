/*
 * Caches text measurement for a plain string. ParagraphIntrinsics are built once per layout
 * direction and density and then reused to lay out Paragraph objects. setDensity must receive a
 * non-null density before any layout, because getParagraph reads it with !!. A change of density
 * or font scale, or a null density, calls reset and drops the cached intrinsics and height.
 * getLineForOffset remembers only its last answer, keyed by the value passed in.
 */
package layout

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.base.AppUiUtils
import kotlin.math.ceil
import kotlin.math.roundToInt
import util.ConstraintUtils

internal class TextIntrinsicsCache(
    var text: String,
    var style: TextStyle,
    var fontResolver: FontFamily.Resolver,
    var overflow: TextOverflow,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int
) {
    
    var linesConstrainer: LinesConstrainer? = null
    
    var intrinsics: ParagraphIntrinsics? = null
    
    var density: Density? = null
        private set // set through setDensity
    var lastDensityKey = DensityKey.UNSPECIFIED
    
    var paragraph: Paragraph? = null
    var lastLayoutDirection: LayoutDirection? = null
    
    var lastSize = ConstraintUtils.intSize(0, 0)
    var lastConstraints = Constraints.fixed(0, 0)
    var hasLayout = false
    
    /**
     * A value of -1 means nothing is cached; reset restores it.
     */
    var lastOffset = -1
    var lastLineResult = -1
    
    fun layout(constraints: Constraints, layoutDirection: LayoutDirection): Paragraph {
        val paragraph = getParagraph(layoutDirection)
        val layoutSize = ConstraintUtils.finalConstraints(constraints,
            softWrap,
            overflow,
            paragraph.maxIntrinsicWidth
        )
        // Ellipsis without soft wrap forces one line. Otherwise maxLines is used, raised to at
        // least 1, so 0 gives 1.
        val localMaxLines = if (!softWrap && overflow == TextOverflow.Ellipsis) {
            1
        } else {
            maxLines.coerceAtLeast(1)
        }
        return Paragraph(paragraph, layoutSize, localMaxLines, overflow == TextOverflow.Ellipsis)
    }
    
    // Cached layout height for the given maximum width
    fun getLineForOffset(offset: Int, layoutDirection: LayoutDirection): Int {
        val lastOffset = this.lastOffset
        val lastLineResult = this.lastLineResult
        if (offset == lastOffset && lastOffset != -1) {
            return lastLineResult
        }
        // The offset serves as the maximum width, with unbounded height. The height is rounded up,
        // so 37.2 gives 38, and the result is kept for a repeat call with the same offset.
        val constraints = Constraints(0, offset, 0, Constraints.Infinity)
        val layout = layout(constraints, layoutDirection)
        return ceil(layout.height).roundToInt().also {
            this.lastOffset = offset
            this.lastLineResult = it
        }
    }
    
    fun reset() {
        paragraph = null
        intrinsics = null
        lastLayoutDirection = null
        lastOffset = -1
        lastLineResult = -1
        lastConstraints = Constraints.fixed(0, 0)
        lastSize = ConstraintUtils.intSize(0, 0)
        hasLayout = false
    }
    
    fun getParagraph(layoutDirection: LayoutDirection): ParagraphIntrinsics {
        var intrinsics = this.intrinsics
        // Intrinsics are rebuilt when missing, when the direction differs from the last build, or
        // when the resolved fonts went stale; otherwise the cached object is returned.
        if (intrinsics == null || layoutDirection != lastLayoutDirection || intrinsics.hasStaleResolvedFonts) {
            lastLayoutDirection = layoutDirection
            intrinsics = ParagraphIntrinsics(
                text = text,
                style = AppUiUtils.resolveStyle(this.style, layoutDirection),
                spanStyles = emptyList(),
                placeholders = emptyList(),
                density = this.density!!,
                fontFamilyResolver = this.fontResolver
            )
        }
        this.intrinsics = intrinsics
        return intrinsics
    }
    
    fun setDensity(density: Density?) {
        val previous = this.density
        // Density and font scale packed into one key
        val key = if (density != null) {
            // The density's raw float bits fill the high 32 bits and the font scale's fill the low
            // 32, and the mask stops a sign-extended value from overwriting the high half. For
            // example, density 2.0 and scale 1.0 give 0x400000003F800000.
            val densityBits = density.density.toRawBits().toLong()
            (density.fontScale.toRawBits().toLong() and 0xffffffffL) or (densityBits shl 32)
        } else {
            DensityKey.UNSPECIFIED
        }
        // The first density is stored without a reset. After that, an equal key keeps every cache.
        if (previous == null) {
            this.density = density
            lastDensityKey = key
        } else if (density == null || lastDensityKey != key) {
            this.density = density
            lastDensityKey = key
            reset()
        }
    }
}

/*
 * Caches measurement of an AnnotatedString with optional placeholders. MultiParagraphIntrinsics
 * are built once per layout direction and density and reused to lay out MultiParagraph objects.
 * setDensity must receive a non-null density before any layout, because getParagraph reads it with
 * !!. The class also holds a layoutResult that setDensity clears, plus a height cache for the last
 * offset. Callers that change the text or style fields directly must clear paragraph themselves,
 * since those setters do not.
 */
package layout

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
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

internal class TextLayoutCache(
    var text: AnnotatedString,
    var style: TextStyle,
    var fontResolver: FontFamily.Resolver,
    var overflow: TextOverflow,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var placeholders: List<AnnotatedString.Range<Placeholder>>?
) {
    
    var linesConstrainer: LinesConstrainer? = null
    
    var density: Density? = null
        private set // set through setDensity
    var lastDensityKey = DensityKey.UNSPECIFIED
    
    /**
     * Holds the intrinsics that layout builds on; null forces a rebuild on the next call.
     */
    var paragraph: MultiParagraphIntrinsics? = null
    var lastLayoutDirection: LayoutDirection? = null
    
    var layoutResult: TextLayoutResult? = null
    
    /**
     * A value of -1 means no height is cached.
     */
    var lastOffset = -1
    var lastLineResult = -1
    
    fun layout(constraints: Constraints, layoutDirection: LayoutDirection): MultiParagraph {
        val paragraph = getParagraph(layoutDirection)
        val layoutSize = ConstraintUtils.finalConstraints(constraints,
            softWrap,
            overflow,
            paragraph.maxIntrinsicWidth
        )
        // Ellipsis without soft wrap forces one line. Otherwise maxLines is raised to at least 1,
        // so 0 gives 1.
        val localMaxLines = if (!softWrap && overflow == TextOverflow.Ellipsis) {
            1
        } else {
            maxLines.coerceAtLeast(1)
        }
        return MultiParagraph(paragraph, layoutSize, localMaxLines, overflow == TextOverflow.Ellipsis)
    }
    
    // Cached layout height for the given maximum width
    fun getLineForOffset(offset: Int, layoutDirection: LayoutDirection): Int {
        val lastOffset = this.lastOffset
        val lastLineResult = this.lastLineResult
        if (offset == lastOffset && lastOffset != -1) {
            return lastLineResult
        }
        // The offset acts as the maximum width, with unbounded height. The height is rounded up,
        // so 12.1 gives 13, and only the last offset's result is kept.
        val constraints = Constraints(0, offset, 0, Constraints.Infinity)
        val layout = layout(constraints, layoutDirection)
        return ceil(layout.height).roundToInt().also {
            this.lastOffset = offset
            this.lastLineResult = it
        }
    }
    
    fun getParagraph(layoutDirection: LayoutDirection): MultiParagraphIntrinsics {
        var paragraph = this.paragraph
        // Rebuilt when missing, on a direction change, or when the fonts went stale. Null
        // placeholders are passed as an empty list.
        if (paragraph == null || layoutDirection != lastLayoutDirection || paragraph.hasStaleResolvedFonts) {
            lastLayoutDirection = layoutDirection
            paragraph = MultiParagraphIntrinsics(
                text,
                AppUiUtils.resolveStyle(this.style, layoutDirection),
                placeholders ?: emptyList(),
                this.density!!,
                this.fontResolver
            )
        }
        this.paragraph = paragraph
        return paragraph
    }
    
    fun setDensity(density: Density?) {
        val previous = this.density
        // Density and font scale packed into one key
        val densityKey = if (density != null) {
            // The density bits go in the high half and the masked font scale bits in the low half,
            // so a change in either value changes the key.
            val densityBits = density.density.toRawBits().toLong()
            (density.fontScale.toRawBits().toLong() and 0xffffffffL) or (densityBits shl 32)
        } else {
            DensityKey.UNSPECIFIED
        }
        // The first density is stored without clearing anything.
        if (previous == null) {
            this.density = density
            this.lastDensityKey = densityKey
        } else {
            // A null density or a changed key drops the intrinsics, layout result and cached
            // height, so the next layout uses the new density.
            if (density == null || this.lastDensityKey != densityKey) {
                this.density = density
                this.lastDensityKey = densityKey
                this.paragraph = null
                this.layoutResult = null
                this.lastOffset = -1
                this.lastLineResult = -1
            }
        }
    }
    
}

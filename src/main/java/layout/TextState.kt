/*
 * Base state for a Compose text modifier node: the text and its layout settings sit in mutable
 * fields, one TextLayoutCache is built from them on first request, and an optional substitution is
 * held in Compose state. Subclasses do the measuring, drawing and semantics required by the three
 * node interfaces.
 */
package layout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

/**
 * Compose foundation's text node (TextAnnotatedStringNode, internal there) as TextLayoutUpdater
 * reads it: the text and its layout settings, the layout cache and the substitution text.
 * Measuring, drawing and semantics are left to the node that extends it.
 */
internal abstract class TextState(
    var text: AnnotatedString,
    var style: TextStyle,
    var fontFamilyResolver: FontFamily.Resolver,
    var overflow: TextOverflow,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var placeholders: List<AnnotatedString.Range<Placeholder>>?
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {

    /**
     * Built from the field values at the first getLayoutCache call and reused afterwards; this
     * class never rebuilds it.
     */
    private var layoutCache: TextLayoutCache? = null

    /** The substitution shown in place of text, if any (the state behind getTextSubstitution). */
    @get:JvmName("getTextSubstitutionState")
    val textSubstitution = mutableStateOf<TextLayoutUpdateHolder?>(null)

    /**
     * Reading the state's value during composition or inside a snapshot observer records the read,
     * so setting a new substitution triggers an update.
     */
    fun getTextSubstitution(): TextLayoutUpdateHolder? = textSubstitution.value

    /** The cache for text, made on first use. */
    fun getLayoutCache(): TextLayoutCache = layoutCache
        ?: TextLayoutCache(text, style, fontFamilyResolver, overflow, softWrap, maxLines, minLines, placeholders)
            .also { layoutCache = it }
}

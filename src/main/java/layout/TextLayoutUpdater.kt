/*
 * Implements three text actions as one Function1, chosen by kind, each working on a TextState.
 * Kind 0 copies the state's current layout result into a caller's list. Kind 1 installs or updates
 * a substitution text that has its own TextLayoutCache. Any other kind sets whether the
 * substitution is showing. Each branch casts its argument to a fixed type, so the wrong type for a
 * kind throws ClassCastException, and every branch returns a boxed Boolean.
 */
package layout

import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

internal class TextLayoutUpdater(val state: TextState, val kind: Int) : Function1<Any?, Any?> {
    
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Current layout result with the node's style
                val subCollector = p as MutableList<TextLayoutResult>
                // Reads the main layout cache, not the substitution's. With no stored result
                // nothing is added and false is returned.
                val cache = state.getLayoutCache().layoutResult
                return (cache?.let {
                    val input = cache.layoutInput
                    val layoutInput = TextLayoutInput(
                        input.text,
                        state.style.merge(color = Color.Unspecified),
                        input.placeholders,
                        input.maxLines,
                        input.softWrap,
                        input.overflow,
                        input.density,
                        input.layoutDirection,
                        input.fontFamilyResolver,
                        input.constraints
                    )
                    // The copy reuses the cached MultiParagraph and size, so no new layout runs;
                    // only the input differs, carrying the state's current style.
                    val result = TextLayoutResult(layoutInput, cache.multiParagraph, cache.size)
                    subCollector.add(result)
                    result
                }) != null
            }
            1 -> {
                // Sets the substitution text
                val textFieldValue = p as AnnotatedString
                val updateHolder = state.getTextSubstitution()
                if (updateHolder == null) {
                    val textState = this.state
                    // On the first substitution the holder keeps the original text next to the new
                    // one, and a fresh cache copies every text setting from the state.
                    val holder = TextLayoutUpdateHolder(textState.text, textFieldValue)
                    val cache = TextLayoutCache(
                        text = textFieldValue,
                        style = textState.style,
                        fontResolver = textState.fontFamilyResolver,
                        overflow = textState.overflow,
                        softWrap = textState.softWrap,
                        maxLines = textState.maxLines,
                        minLines = textState.minLines,
                        placeholders = textState.placeholders
                    )
                    // Must come after construction because getParagraph needs a density. A null
                    // density in the main cache leaves this one null too.
                    cache.setDensity(density = textState.getLayoutCache().density)
                    holder.layoutCache = cache
                    textState.textSubstitution.value = holder
                } else {
                    // Equal text leaves the holder untouched. Changed text resyncs every setting
                    // and clears the paragraph, layout result and cached height.
                    if (textFieldValue != updateHolder.substitution) {
                        updateHolder.substitution = textFieldValue
                        updateHolder.layoutCache?.let { textField ->
                            textField.text = textFieldValue
                            textField.style = state.style
                            textField.fontResolver = state.fontFamilyResolver
                            textField.overflow = state.overflow
                            textField.softWrap = state.softWrap
                            textField.maxLines = state.maxLines
                            textField.minLines = state.minLines
                            textField.placeholders = state.placeholders
                            textField.paragraph = null
                            textField.layoutResult = null
                            textField.lastOffset = -1
                            textField.lastLineResult = -1
                            textField
                        }
                    }
                }
                // Reached on create, on update and on unchanged text alike, and only semantics is
                // invalidated here.
                state.invalidateSemantics()
                return java.lang.Boolean.TRUE
            }
            else -> {
                // Shows or hides the substitution text
                val flag = p as Boolean
                // With no holder there is nothing to show or hide, so false is returned and
                // nothing is invalidated.
                if (state.getTextSubstitution() == null) {
                    return java.lang.Boolean.FALSE
                }
                state.getTextSubstitution()?.let { updateHolder -> updateHolder.showing = flag }
                this.state.invalidateSemantics()
                // Unlike kind 1, this branch also invalidates measurement and draw.
                this.state.invalidateMeasurement()
                this.state.invalidateDraw()
                return java.lang.Boolean.TRUE
            }
        }
    }
    
}

/*
 * Holds a text node's substitution: the original and replacement text, whether the replacement
 * shows, and its own layout cache.
 */
package layout

import androidx.compose.ui.text.AnnotatedString

/**
 * Compose foundation's TextSubstitutionValue: the original text, the text shown in its place,
 * whether that is showing, and the cache that lays it out.
 */
internal class TextLayoutUpdateHolder(val original: AnnotatedString, var substitution: AnnotatedString) {
    var showing = false
    var layoutCache: TextLayoutCache? = null
}

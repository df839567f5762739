@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.align

import androidx.compose.ui.text.style.TextAlign

/** TextAlign(value) as compiled code builds it (3 = Center, 5 = Start). */
fun TextAlignment(value: Int): TextAlign = TextAlign(value)

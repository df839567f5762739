/*
 * Six fixed opaque colours, a primary, secondary and tertiary for light and again for dark, plus a
 * typography left at Material's defaults.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

/**
 * The static colours of the light and dark schemes: the brand blue, grey and red.
 */
object ThemeColorTokens {
    val primaryLight = Color(0xFF505C93)
    val secondaryLight = Color(0xFF888888)
    val tertiaryLight = Color(0xFFE03333)
    val primaryDark = Color(0xFFB4BEF0)
    val secondaryDark = Color(0xFFCCCCCC)
    val tertiaryDark = Color(0xFFFF9A9A)
}

/** The app's text styles: Material's defaults. */
val AppTypography = Typography()

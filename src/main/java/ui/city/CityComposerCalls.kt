package ui.city

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

/** Composer.skipping, as the city list's compiled code calls it. */
fun Composer.isSkipping(): Boolean = skipping

/** Composer.currentCompositionLocalMap, as the city list's compiled code calls it. */
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

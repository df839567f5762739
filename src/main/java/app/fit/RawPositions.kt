/*
 * Gives pointer changes and their historical samples a rawPosition that returns their public
 * position.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.fit

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerInputChange

// The position as the platform event gave it (originalEventPosition) is internal to Compose UI;
// the public position stands in for it.
internal val PointerInputChange.rawPosition: Offset get() = position

/**
 * Each historical sample answers with its own position, so current and batched samples read alike.
 */
internal val HistoricalChange.rawPosition: Offset get() = position

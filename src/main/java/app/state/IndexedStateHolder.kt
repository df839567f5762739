package app.state

import androidx.compose.runtime.mutableStateOf

/**
 * Holds an index as observable Compose state, starting from the given value.
 */
class IndexedStateHolder(index: Int) : StateHolder {

    // Observable state holding the index.
    val state = mutableStateOf(StateIndex(index))
}

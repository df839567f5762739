package app.state

/**
 * Marks a holder of observable Compose state.
 */
interface StateHolder

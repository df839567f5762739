package app.state

/**
 * An index kept as Compose state.
 */
@JvmInline
value class StateIndex(val value: Int)

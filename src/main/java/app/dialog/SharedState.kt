package app.dialog

/** A library type that only AppDialogs.sharedState names (always null). */
class SharedState

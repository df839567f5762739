package app.dialog

/** A library type that only AppDialogs' companion makes (sharedCounter). */
class SharedCounter

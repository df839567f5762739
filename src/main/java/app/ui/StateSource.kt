package app.ui

/** An unidentified library state object; StateCollectorSuspend observes it. */
class StateSource

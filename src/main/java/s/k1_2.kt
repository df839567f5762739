package s

/** An unidentified library state object; StateCollectorSuspend observes it. */
class k1_2

package s

/** An unidentified library state object that R8 renamed; StateCollectorSuspend observes it. */
class k1_2

package o4

/** A library type that only AppDialogs.sharedState names (always null). */
class l_2

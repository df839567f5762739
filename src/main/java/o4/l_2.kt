package o4

/** A library type R8 renamed; only AppDialogs.sharedState names it (always null). */
class l_2

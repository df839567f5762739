package n1

/** A library type that only AppDialogs' companion makes (sharedCounter). */
class l_2

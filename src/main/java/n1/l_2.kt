package n1

/** A library type R8 renamed; only AppDialogs' companion makes one (sharedCounter). */
class l_2

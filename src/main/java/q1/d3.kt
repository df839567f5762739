package q1

/** A library type R8 renamed; only AppDialogs' companion makes one (requestFactory). */
class d3

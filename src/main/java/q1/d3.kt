package q1

/** A library type that only AppDialogs' companion makes (requestFactory). */
class d3

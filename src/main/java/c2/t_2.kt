package c2

/** A library value made from an Int; only AppDialogs' companion makes it (0, 4, 5). */
class t_2(@JvmField val value: Int)

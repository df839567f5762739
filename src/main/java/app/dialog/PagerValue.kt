package app.dialog

/** A library value made from an Int; only AppDialogs' companion makes it (0, 4, 5). */
class PagerValue(@JvmField val value: Int)

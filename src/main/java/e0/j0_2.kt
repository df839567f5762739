package e0

/**
 * A static that compiled code reads before building foundation's text magnifier only to load the
 * class that holds the magnifier's constants; the value itself is not used.
 */
object j0_2 {
    @JvmField
    val a: Unit = Unit
}

package core

/**
 * kotlin.Unit as compiled code names it (Unit.INSTANCE).
 */
object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}

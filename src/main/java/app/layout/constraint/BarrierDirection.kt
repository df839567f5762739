package app.layout.constraint

/** The side of its elements that a ConstraintLayout barrier follows. */
enum class BarrierDirection {
    Top,
    Bottom,
}

/*
 * Models the result of a constraint check as a class hierarchy; DefaultConstraintState is a
 * singleton, so every met state is the same object.
 */
package app.constraints

/**
 * Whether a work spec's constraints are met (WorkManager's ConstraintsState): either
 * [DefaultConstraintState] (all met) or [ConstraintsNotMet] with the stop reason.
 */
abstract class ConstraintState

/** All constraints are met. */
object DefaultConstraintState : ConstraintState() {
    override fun toString(): String = "ConstraintsMet"
}

/*
 * Two parameterless callbacks; the implementer decides what each one does.
 */
package app.functions

/**
 * The two actions a [SwitchedInvoker] chooses between.
 */
interface SwitchTarget {
    fun primaryAction()

    fun secondaryAction()
}

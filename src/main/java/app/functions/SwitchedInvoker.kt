/*
 * Calls the owner's primaryAction when index is 0 and secondaryAction for any other index, each
 * time it is invoked.
 */
package app.functions

class SwitchedInvoker(val owner: SwitchTarget, val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> when (index) { 0 -> owner.primaryAction(); else -> owner.secondaryAction() }
            else -> when (index) { 0 -> owner.primaryAction(); else -> owner.secondaryAction() }
        }
    }

}

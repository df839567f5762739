/*
 * With id 0, shows the owner and returns an EffectResult. Otherwise it calls onDismiss only if
 * dismissOnBack is set, and returns Unit.
 */
package app.home

import app.effect.EffectResult

class ShowActionLambda(val owner: HomeActionOwner, val id: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (id) {
            0 -> {
                owner.show()
                return EffectResult(6, owner)
            }
            else -> {
                if (owner.options.dismissOnBack) {
                    owner.onDismiss.invoke()
                }
                return Unit
            }
        }
    }
}

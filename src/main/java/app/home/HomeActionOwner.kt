/*
 * The contract of a shown window: its back-press setting, its forwarded dismiss callback, and
 * show, dismiss and disposeComposition. EffectResult calls the last two in that order.
 */
package app.home

/**
 * compose-ui's DialogWrapper as Dialog's merged lambdas (ShowActionLambda) use it: show it,
 * dismiss it and dispose its composition, its properties, and the dismiss request it forwards.
 */
interface HomeActionOwner {
    /** The DialogProperties part read here: dismissOnBackPress. */
    class Options(@JvmField val dismissOnBack: Boolean)

    val options: Options
    val onDismiss: () -> Unit

    fun show()

    fun dismiss()

    fun disposeComposition()
}

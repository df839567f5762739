/*
 * Forwards permission-array launches to a launcher that becomes available later through a shared
 * reference, so callers can hold this object from the start. launch reads the reference on every
 * call, and unregister clears it.
 */
package app.result

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference

/**
 * The launcher a fragment hands out before its registration is made: it launches through the
 * launcher that [reference] holds once the fragment is attached.
 */
class ResultLauncher(
    val fragment: Fragment,
    val reference: AtomicReference<Any?>,
    private val resultContract: ActivityResultContract<Array<String>, *>,
    val kind: Int
) : ActivityResultLauncher<Array<String>>() {

    override val contract: ActivityResultContract<Array<String>, *>
        get() = resultContract

    @Suppress("UNCHECKED_CAST")
    override fun launch(input: Array<String>, options: ActivityOptionsCompat?) {
        // Before the reference is filled, or after unregister, launching throws.
        val launcher = reference.get() as ActivityResultLauncher<Array<String>>?
            ?: throw IllegalStateException("Operation cannot be started before fragment $fragment is in created state")
        launcher.launch(input, options)
    }

    /**
     * getAndSet clears the slot atomically, so only the first unregister reaches the real
     * launcher.
     */
    override fun unregister() {
        (reference.getAndSet(null) as ActivityResultLauncher<*>?)?.unregister()
    }
}

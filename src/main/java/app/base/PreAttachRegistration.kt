/*
 * Defers registerForActivityResult until the fragment is attached, and stores the launcher it
 * returns in reference for whoever launches later.
 */
package app.base

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference

/**
 * A result registration made once the fragment is attached; the launcher it gets is put into
 * [reference].
 */
class PreAttachRegistration<I, O>(
    val fragment: Fragment,
    val registryProvider: RegistryProvider,
    val reference: AtomicReference<Any?>,
    val contract: ActivityResultContract<I, O>,
    val callback: ActivityResultCallback<*>
) {
    @Suppress("UNCHECKED_CAST")
    fun onPreAttached() {
        // The registry is read at attach time, when host and activity exist; callback must accept
        // the contract's output type, since this cast is unchecked.
        reference.set(fragment.registerForActivityResult(contract, registryProvider.registry, callback as ActivityResultCallback<O>))
    }
}

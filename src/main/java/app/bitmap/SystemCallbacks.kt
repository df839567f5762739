/*
 * Declares a two-step contract: call registerNetworkObserver first, then read online for the
 * current connectivity.
 */
package app.bitmap

/**
 * Coil's SystemCallbacks as the request service reads it: the network observer is registered
 * on first use, then [online] tells whether the device is online.
 */
interface SystemCallbacks {
    fun registerNetworkObserver()

    val online: Boolean
}

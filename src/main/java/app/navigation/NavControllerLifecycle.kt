/*
 * Reads NavController's private lifecycle owner and observer fields by reflection; writes to the
 * owner go through the public setLifecycleOwner.
 */
package app.navigation

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

// NavController's lifecycle owner and observer (private there), as NavHost's lifecycle effect
// (MainScreenLambda kind 0) reads them; setting the owner is setLifecycleOwner.

var NavController.lifecycleOwner: LifecycleOwner?
    get() = privateField("lifecycleOwner") as LifecycleOwner?
    set(value) {
        // Assigning null throws a NullPointerException before setLifecycleOwner is reached.
        setLifecycleOwner(value!!)
    }

val NavController.lifecycleObserver: LifecycleObserver
    get() = privateField("lifecycleObserver") as LifecycleObserver

/**
 * Looks the field up and makes it accessible on every call; a field name that does not exist
 * raises NoSuchFieldException.
 */
private fun NavController.privateField(name: String): Any? =
    NavController::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

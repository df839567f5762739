/*
 * Exposes one observable state whose value is untyped.
 */
package app.image

import androidx.compose.runtime.State

/**
 * Holds the state whose value is the current [app.request.ViewStateStore] (ProviderLambda kind 12).
 */
interface ViewStateHolder {
    val store: State<Any?>
}

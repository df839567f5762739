/*
 * Returns a new NewInstanceFactory on each call, which builds view models through their
 * no-argument constructors.
 */
package app.boot

import androidx.lifecycle.ViewModelProvider

/**
 * lifecycle's default ViewModel factory for owners that offer none.
 */
object DefaultFactories {
    @JvmStatic
    fun newInstanceFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}

package p7

import androidx.lifecycle.ViewModelProvider

/**
 * lifecycle's CreationExtras keys under the names compiled code uses.
 */
object ExtrasKey {
    @JvmField
    val viewModelKey = ViewModelProvider.VIEW_MODEL_KEY
}

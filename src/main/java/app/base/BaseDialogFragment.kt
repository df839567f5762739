/*
 * A DialogFragment that routes the framework's view callbacks to shorter overloads without the
 * saved-state bundle, and that dismisses according to a state-loss flag.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A DialogFragment with the shorter view callbacks its subclasses override.
 */
open class BaseDialogFragment : DialogFragment() {

    val argumentsBundle: Bundle?
        get() = arguments

    /**
     * Returning null, the default, leaves the fragment with no view of its own.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    open fun onViewCreated(view: View) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hook runs only after DialogFragment's own onViewCreated has finished.
        onViewCreated(view)
    }

    /** DialogFragment's dismissInternal(allowStateLoss, fromOnDismiss). */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // dismiss() throws IllegalStateException once the state is saved, so pass true when
        // dismissing after onSaveInstanceState.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}

/*
 * Begins a transaction at construction, then collects removals and commits them; every step does
 * nothing when the manager is null.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A fragment transaction on [fragmentManager]; without a manager there is nothing to change. */
class FragmentTransactionRecord(val fragmentManager: FragmentManager?) {
    private val transaction = fragmentManager?.beginTransaction()

    fun remove(fragment: Fragment) {
        transaction?.remove(fragment)
    }

    fun commit(allowStateLoss: Boolean) {
        // commit throws once the manager's state is saved, which is why allowStateLoss selects
        // commitAllowingStateLoss.
        if (allowStateLoss) transaction?.commitAllowingStateLoss() else transaction?.commit()
    }
}

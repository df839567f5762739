/*
 * A Fragment that exposes, through its public API, state that Fragment keeps internally: a numeric
 * state derived from the lifecycle, a list of result registrations that run on attach, and a
 * record of the child manager. Setting called to true runs Fragment's own onCreate or onDestroy,
 * chosen by the current lifecycle state, and updates the child record to match. onAttach drains
 * the pending registrations once the host exists.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * A Fragment whose subclasses carry Fragment's own code inlined (registerForActivityResult,
 * onCreate). It gives that code the Fragment internals it reads, mapped onto the public API.
 */
open class BaseFragment : Fragment() {

    /** The arguments (Fragment.mArguments). */
    val argumentsBundle: Bundle?
        get() = arguments

    /**
     * Fragment.mState from the public lifecycle: -1 before attach, 0 attached, 1 created,
     * 5 started, 7 resumed.
     */
    val lifecycleState: Int
        get() = when (lifecycle.currentState) {
            Lifecycle.State.DESTROYED -> -1
            // Example: a fragment that is attached but not yet created is INITIALIZED with a host,
            // so it reads 0; before attach the host is null and it reads -1.
            Lifecycle.State.INITIALIZED -> if (host != null) 0 else -1
            Lifecycle.State.CREATED -> 1
            Lifecycle.State.STARTED -> 5
            Lifecycle.State.RESUMED -> 7
        }

    /** Registrations waiting for the fragment to be attached; run from onAttach. */
    val preAttachedListeners = ArrayList<PreAttachRegistration<*, *>>()

    /** The child fragments' state as the inlined onCreate reads it. */
    val childManager = ChildManager()

    /**
     * Fragment.mCalled: the framework checks after onCreate and onDestroy that Fragment's own
     * callback ran. Setting it runs that callback, which also restores and creates the child
     * fragments.
     */
    var called = false
        set(value) {
            field = value
            if (value) {
                // Only INITIALIZED and DESTROYED do work, so called must be set while the
                // lifecycle still reports creation or destruction; in other states only the field
                // changes, and setting false never runs a callback.
                when (lifecycle.currentState) {
                    Lifecycle.State.INITIALIZED -> {
                        // A null bundle means Fragment's onCreate restores no saved child state.
                        super.onCreate(null)
                        // Records the child fragments as created, matching the 1 that
                        // lifecycleState reports.
                        childManager.curState = 1
                    }
                    Lifecycle.State.DESTROYED -> {
                        super.onDestroy()
                        childManager.curState = -1
                    }
                    else -> Unit
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The copy is taken and the list cleared before any callback runs, so a registration added
        // during a callback waits for the next attach instead of breaking the loop.
        val listeners = ArrayList(preAttachedListeners)
        preAttachedListeners.clear()
        listeners.forEach { it.onPreAttached() }
    }

    /**
     * The child fragment manager's state: its current state, whether its state is saved or it is
     * stopped, the retained state's saved flag, restore, and move to a state. Fragment's own
     * onCreate (run through [called]) does the restore and the move, so these only record.
     */
    class ChildManager {
        @JvmField var curState = -1
        @JvmField var stateSaved = false
        @JvmField var stopped = false
        @JvmField val nonConfig = NonConfig()

        fun restoreSaveState(state: Parcelable?) = Unit

        fun dispatchStateChange(state: Int) {
            // Only the number is stored; no child fragment moves.
            curState = state
        }
    }

    class NonConfig {
        @JvmField var isStateSaved = false
    }
}

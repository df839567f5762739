/*
 * Hosts a multiple-permission request: construction registers a launcher, onCreate launches it
 * with the permission names from the arguments bundle, and onDestroy unregisters it. Registration
 * must happen before the fragment is created, so the init block checks lifecycleState and either
 * registers at once or queues the registration. Results go to a PermissionResultReceiver built
 * around this fragment.
 */
package app.permission

import android.os.Bundle
import android.os.Parcelable
import app.base.BaseFragment
import app.base.PreAttachRegistration
import app.base.RegistryProvider
import app.callbacks.SharedLambdas
import androidx.activity.result.contract.ActivityResultContracts
import app.permission.ActivityResultAdapter as PermissionResultReceiver
import app.result.ResultLauncher
import java.util.concurrent.atomic.AtomicReference

class PermissionFragment(val block: (Map<String, Boolean>) -> Unit) : BaseFragment() {

    val permissionLauncher: ResultLauncher

    constructor() : this(SharedLambdas.defaultBlock)

    init {
        // Registers the permission request launcher; only allowed before the fragment is created.
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        val callback = PermissionResultReceiver(this)
        val registryProvider = RegistryProvider(this)
        // States above 1 mean creation has passed, and registering then is refused.
        if (lifecycleState > 1) {
            throw IllegalStateException(
                "Fragment $this is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate())."
            )
        }
        val reference = AtomicReference<Any?>()
        val registration = PreAttachRegistration(this, registryProvider, reference, contract, callback)
        // From state 0 on, the registration runs at once; below 0 it is queued in
        // preAttachedListeners instead.
        if (lifecycleState >= 0) {
            registration.onPreAttached()
        } else {
            preAttachedListeners.add(registration)
        }
        // The launcher and the registration share the same AtomicReference.
        permissionLauncher = ResultLauncher(this, reference, contract, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.called = true

        if (savedInstanceState != null) {
            val state = savedInstanceState.getParcelable<Parcelable>("android:support:fragments")
            if (state != null) {
                // Restore all Fragment states.
                this.childManager.restoreSaveState(state)
                this.childManager.stateSaved = false
                this.childManager.stopped = false
                this.childManager.nonConfig.isStateSaved = false
                this.childManager.dispatchStateChange(1)
            }
        }

        this.childManager.run {
            // Even with no saved state, the child manager is raised to state 1 if it is below
            // that.
            if (curState < 1) {
                stateSaved = false; stopped = false
                nonConfig.isStateSaved = false
                dispatchStateChange(1)
            }
        }


        // Nothing is requested when the arguments or the PERMISSION_FRAGMENT_ARGS array is
        // missing.
        argumentsBundle?.run {
            val permissions = getStringArray("PERMISSION_FRAGMENT_ARGS")
            if (permissions != null) {
                permissionLauncher.launch(permissions)
            }
        }

    }

    override fun onDestroy() {
        this.called = true
        permissionLauncher.unregister()
    }

}

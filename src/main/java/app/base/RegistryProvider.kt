package app.base

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment

/** The activity result registry a fragment registers with: its host's, else its activity's. */
class RegistryProvider(val fragment: Fragment) {
    /**
     * The host is tried first; requireActivity throws IllegalStateException when the fragment is
     * not attached, so read this only after attach.
     */
    val registry: ActivityResultRegistry
        get() = (fragment.host as? ActivityResultRegistryOwner)?.activityResultRegistry
            ?: fragment.requireActivity().activityResultRegistry
}

package app.ids.extra

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * An interface [LifecycleOwner] which also has an [SavedStateRegistry] attached.
 */
interface SavedStateRegistryOwner : LifecycleOwner {
    /**
     * Returns the [SavedStateRegistry] of this owner.
     */
    fun getSavedStateRegistry(): SavedStateRegistry
}

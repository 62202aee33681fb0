/*
 * Drives a SavedStateRegistry for one owner: performAttach must run while the owner's lifecycle is
 * still INITIALIZED, performRestore must run before it reaches STARTED, and performSave writes the
 * registry's state into the caller's Bundle.
 */
package app.ids.extra

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRegistryController private constructor(
    private val owner: SavedStateRegistryOwner
) {
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()
    private var restored = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        restored = true
    }

    /**
     * Attaches first if needed; the restored flag is set only by performAttach, so an owner
     * already past INITIALIZED fails the check there with IllegalStateException.
     */
    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build one.
         */
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }
}

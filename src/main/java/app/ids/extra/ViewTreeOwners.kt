package app.ids.extra

import android.view.View

/**
 * Set the [SavedStateRegistryOwner] for the given [View].
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // Passing null clears the owner stored under this tag.
    setTag(ExtraIds.viewTreeSavedStateRegistryOwner, owner)
}

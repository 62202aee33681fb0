package app.ids.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants

// Use this function to notify the Pooling Container system that the
// Views underneath this container should be released.
// Calling this function will result in the calls to
// [PoolingContainerListenerHolder#notifyRelease] which in turn will
// call [PoolingContainerListener#onRelease] for all descendants of
// this ViewGroup.
fun ViewGroup.releaseChildren() {
    // Uses descendants, so this ViewGroup itself is not notified. Any descendant without a holder
    // gets an empty one stored in its tag.
    descendants.forEach { it.getListenerHolder().notifyRelease() }
}

// Use this function to imperatively notify the Pooling Container system
// that this View and the Views underneath it should be released.
// Calling this function will result in the calls to
// [PoolingContainerListenerHolder#notifyRelease] for this View and
// each of its descendants.

private val listenerHolderKey = CoreIds.poolingContainerListenerHolderTag
fun View.releaseDescendants() {
    // allViews includes this View itself, unlike releaseChildren.
    allViews.forEach { it.getListenerHolder().notifyRelease() }
}


// Returns the listener holder stored in this view's tag, creating and storing one if absent.
private fun View.getListenerHolder(): PoolingContainerListenerHolder =
    (getTag(listenerHolderKey) as PoolingContainerListenerHolder?)
        ?: PoolingContainerListenerHolder().also { setTag(listenerHolderKey, it) }


private val isPoolingContainerKey = CoreIds.isPoolingContainerTag
/**
 * The flag is stored as a Boolean tag under its own key, separate from the listener holder tag.
 */
fun View.setPoolingContainer(value: Boolean) {
    setTag(isPoolingContainerKey, value)
}

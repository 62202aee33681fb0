/*
 * Lets a lifecycle owner register a callback for emitted values.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner

interface StateFlow<T> {
    fun observe(owner: LifecycleOwner, callback: (T) -> Unit)
}

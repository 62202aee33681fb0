/*
 * Delivers one-shot events from producers to a lifecycle-bound observer through a coroutine
 * channel. postEvent sends from a coroutine in the caller's scope, and observe drains the channel
 * only while the owner is resumed.
 */
package app.liveevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ChanneledLiveEvent<T> private constructor(private val _channel: Channel<T>) : StateFlow<T>, Channel<T> by _channel {
    constructor() : this(Channel())

    override fun observe(owner: LifecycleOwner, callback: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each value is received once, so several observers split the events instead of
                // each getting all of them.
                for (newEvent in _channel) {
                    callback(newEvent)
                }
            }
        }
    }

    fun postEvent(scope: CoroutineScope, value: T) {
        scope.launch { _channel.send(value) }
    }
}

/*
 * Buffers events in a coroutine channel and hands them to observers only while their lifecycle is
 * at least STARTED. Each event is received once, so with several observers only one gets it, and
 * events sent while none is started wait in the buffer.
 */
package channels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Read side of a one-shot event channel: each event reaches one observer while it is started.
 */
open class EventChannel<T> {

    protected val channel = Channel<T>(Channel.BUFFERED)

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the owner drops below STARTED and
                // starts it again on return, so events wait in the channel meanwhile.
                channel.receiveAsFlow().collect { observer.onChanged(it) }
            }
        }
    }

    /**
     * Behaves exactly like observe.
     */
    fun observeExit(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}

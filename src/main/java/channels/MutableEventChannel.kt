package channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Write side of [EventChannel]: sends the event from the given scope.
 */
class MutableEventChannel<T> : EventChannel<T>() {

    fun send(scope: CoroutineScope, event: T) {
        scope.launch { channel.send(event) }
    }
}

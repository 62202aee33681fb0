package app.base

import androidx.lifecycle.ViewModel
import app.common.SingleLiveEvent
import disposables.DisposableBag
import java.util.Date

/*
 * Custom lightweight [ViewModel] class.
 * It wraps the [SingleLiveEvent] with a "debouncer"
 * that drops a repeated event of the same class posted too soon.
*/

abstract class DebouncedViewModel<T : UiEvent> : ViewModel() {

    private val jobs = DisposableBag()
    val events = SingleLiveEvent<T>()
    val eventsFlow = events

    private var lastPostTime: Long? = null

    /**
     * Drops the event only when it has the same class as the current value and arrives less than
     * debounce ms after the last post; a null debounce always posts.
     */
    fun postEvent(event: T, debounce: Long? = 500L) {
        val postTime = Date().time
        if (debounce != null) {
            // The comparison uses the live value, which postValue sets asynchronously, so two
            // rapid posts from a background thread may both pass.
            val lastEventClass = events.value?.javaClass
            if (lastEventClass == event.javaClass) {
                // With no earlier post, lastPostTime falls back to 0, so the time check passes for
                // any realistic clock.
                if (postTime - (lastPostTime ?: 0) < debounce) {
                    return
                }
            }
        }
        events.postValue(event)
        lastPostTime = postTime
    }

    fun sendEvent(event: T) = postEvent(event)

    override fun onCleared() {
        super.onCleared()
        jobs.dispose()
    }

}

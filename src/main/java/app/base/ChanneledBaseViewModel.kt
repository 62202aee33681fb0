/*
 * A base ViewModel with two event paths: typed events T go to a MutableEventChannel on
 * viewModelScope, and ViewEvents are set on a SingleLiveEvent. Each path drops an event of the
 * same class as the last delivered one if it arrives within the debounce window, and a null
 * debounce turns this check off. Each path keeps its own record of the last delivered event. The
 * Flow helpers wrap result flows with loading show/hide events and catch handlers that post error
 * events or pass the error to a handler. The short send and emit methods all forward to the two
 * post methods.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.common.SingleLiveEvent
import channels.EventChannel
import channels.MutableEventChannel
import com.bp.bpmenz.app.AppDependencies
import disposables.DisposableBag
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import logging.Logger

/*  ----------------------------------------------------------------------
   - View model with flow event based event system 
    ----------------------------------------------------------------------
   ----------------------------------------------------------------------
    Custom lightweight [ViewModel] class.
    It wraps the [MutableEventChannel] with a "debouncer"
    that drops a repeated event of the same class posted too soon.
    Two channels are exposed: an internal [events] and a UI-bound [viewEvents]
   ---------------------------------------------------------------------- */

abstract class ChanneledBaseViewModel<T : UiEvent> : ViewModel(), EventSink<T> {

    /**
     * Disposed in onCleared.
     */
    private val jobs = DisposableBag()

    /**
     * Goes through the ViewEvent path, so a second error within 500 ms of the first is dropped.
     */
    protected val errorHandler: (Result.Error) -> Unit = { error ->
        postInternalEvent(ViewEvent.ShowErrorEvent(error.error))
    }

    /* Internal events flow */
    private val eventChannel = MutableEventChannel<T>()
    val events: EventChannel<T> = eventChannel

    /* UI-bound events flow */
    private val viewEventChannel = SingleLiveEvent<ViewEvent>()
    val viewEvents: SingleLiveEvent<ViewEvent> = viewEventChannel

    /* Last post records - used for debouncing */
    private var lastEventRecord: PostedEvent? = null
    private var lastViewEventRecord: PostedViewEvent? = null

    /*
     * Public callable function to post view (or UI) events.
     * Uses [SingleLiveEvent] for communication with the view.
    */
    fun postInternalEvent(event: ViewEvent, debounce: Long? = 500L) {
        // Example with the default 500: ShowLoadingEvent delivered at t=1000, again at 1300, so
        // 300 < 500 and it is dropped; at 1600 it is delivered. A dropped event does not update
        // the record, so the window counts from the last delivered event.
        val postTime = Date().time
        if (debounce != null) {
            val lastEventClass = lastViewEventRecord?.event?.javaClass
            if (lastEventClass == event.javaClass) {
                if (postTime - (lastViewEventRecord?.time ?: 0) < debounce) {
                    return
                }
            }
        }
        viewEventChannel.setValue(event)
        // The record is updated only after delivery, which is what the next debounce check
        // compares against.
        lastViewEventRecord = PostedViewEvent(event, postTime)
    }

    fun sendViewEvent(event: ViewEvent) = postInternalEvent(event)

    fun postViewEvent(event: ViewEvent) = postInternalEvent(event)

    fun emitViewEvent(event: ViewEvent) = postInternalEvent(event)

    fun sendEvent(event: T) = postEvent(event)

    fun send(event: T) = postEvent(event)

    fun sendState(event: T) = postEvent(event)

    fun sendEffect(event: T) = postEvent(event)

    fun send(event: ViewEvent) = postInternalEvent(event)

    /**
     * The thrown error is not passed on; a generic ShowErrorEvent is posted and the flow ends
     * without emitting anything.
     */
    fun <T> Flow<Result<T>>.withDefaultExceptionHandler() = catch {
        postInternalEvent(ViewEvent.ShowErrorEvent())
    }

    /**
     * onCompletion also runs on failure or cancellation, so the hide event follows the show event
     * even when the flow throws.
     */
    fun <T> Flow<Result<T>>.withDefaultLoadingHandlers() = onStart {
        postInternalEvent(ViewEvent.ShowLoadingEvent)
    }.onCompletion {
        postInternalEvent(ViewEvent.HideLoadingEvent)
    }

    /**
     * This has the same JVM signature as the extension above, so it needs a separate JVM name.
     */
    @JvmName("withDefaultLoadingHandlersOf")
    fun <T> withDefaultLoadingHandlers(flow: Flow<Result<T>>) = flow.withDefaultLoadingHandlers()

    /**
     * Flow<Result> and Flow<kotlin.Result> erase to the same JVM type, so these helpers need names
     * that differ from the ones above.
     */
    fun <T> Flow<kotlin.Result<T>>.withDefLoadingHandler() = onStart {
        postInternalEvent(ViewEvent.ShowLoadingEvent)
    }.onCompletion {
        postInternalEvent(ViewEvent.HideLoadingEvent)
    }

    fun <T> Flow<kotlin.Result<T>>.withDefExceptionHandler() = catch {
        Logger.log("SimpleFlow catch ${it.stackTraceToString()}")
        AppDependencies.instance.analytics.recordException(it)
        postInternalEvent(ViewEvent.ShowErrorEvent())
    }

    /**
     * Logs the error and records it to analytics, then leaves the UI reaction to handler; no view
     * event is posted here.
     */
    fun <T> Flow<kotlin.Result<T>>.withExceptionHandler(
        handler: (Throwable) -> Unit
    ) =
        catch {
            Logger.log("SimpleFlow catch ${it.stackTraceToString()}")
            AppDependencies.instance.analytics.recordException(it)
            handler(it)
        }

    /*
     * Posts events to the internal channel.
    */
    override fun postEvent(event: T, debounce: Long?) {
        // Uses the same debounce rule as postInternalEvent, but keyed on lastEventRecord; dropped
        // events are logged.
        val postTime = Date().time
        if (debounce != null) {
            val lastEventClass = lastEventRecord?.event?.javaClass
            if (lastEventClass == event.javaClass) {
                if (postTime - (lastEventRecord?.time ?: 0) < debounce) {
                    Logger.log("eat event ${event.javaClass}")
                    return
                }
            }
        }
        Logger.log("post event ${event.javaClass}")
        // Sends within viewModelScope, so delivery is tied to this ViewModel's lifetime.
        eventChannel.send(viewModelScope, event)
        lastEventRecord = PostedEvent(event, postTime)
    }

    override fun onCleared() {
        super.onCleared()
        jobs.dispose()
    }

    /*  The default error handler (errorHandler) posts an error event with the response to the client */

    inner class PostedViewEvent(val event: ViewEvent, val time: Long)

    /**
     * Pairs an event with its delivery time in milliseconds, for the debounce comparison.
     */
    inner class PostedEvent(val event: T, val time: Long)

}

/*
 * Watches activity lifecycle callbacks and drives session work from them. It keeps a weak
 * reference to the activity most recently started or resumed, tells an optional SessionListener
 * when activities start and when the tracked one pauses, and clears the reference on that pause.
 * Session events are saved to eventQueue, followed by a single guarded dispatch that waits ten
 * seconds and then submits PostEventsRunnable. Settings checks and in-app message loads run as
 * keyed jobs on the StateHandler's ioScope.
 */
package app.messages

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.messages.CheckNotificationSettingsRunnable
import app.messages.GetInAppMessageRunnable
import app.messages.PostEventsRunnable
import app.fentetec.internal.launchRunnableWithBackoffDefaults
import app.tracking.SessionEvent
import com.fentetec.mobile.sdk.internal.SessionObserver
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.delay

class SessionTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Optional; each callback checks it for null, so no listener means lifecycle events are
     * tracked without being reported.
     */
    var listener: SessionListener? = null
    val pendingSessionId: AtomicReference<String> = AtomicReference()
    val pendingEventId: AtomicReference<String> = AtomicReference()
    val pendingEventName: AtomicReference<String> = AtomicReference()
    var sessionStartDate: AtomicReference<Date> = AtomicReference()
    /**
     * True while a dispatch is waiting or submitting, so overlapping calls to dispatchEvents do
     * nothing.
     */
    val dispatchInProgress = AtomicBoolean(false)
    var eventQueue = StoreAdapter()
    /**
     * Held weakly so that tracking an activity does not keep it alive after it is destroyed; null
     * when no activity is tracked.
     */
    var activityRef: WeakReference<Activity>? = null

    init {
        SessionObserver.r.a(this)
    }

    /**
     * The event is saved before dispatching, so a dispatch that returns early because one is
     * already running does not undo the save.
     */
    suspend fun saveSessionEvent(sessionEvent: SessionEvent) {
        eventQueue.saveEvents(listOf(sessionEvent))
        dispatchEvents()
    }

    suspend fun dispatchEvents() {
        // The check and set are one atomic step, so only one caller can pass this check.
        if (!dispatchInProgress.compareAndSet(false, true)) {
            return
        }

        try {
            // Waits 10 seconds (10 * 1000 ms) so that events saved during the wait are already in
            // eventQueue when PostEventsRunnable is submitted.
            delay(10*1000)

            if(StateHandler.getInstance() == null) {
                StateHandler.setInstance(StateHandler())
            }

            StateHandler.getInstance()!!.submit(PostEventsRunnable(eventQueue))
        } finally {
            dispatchInProgress.set(false)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Tracks the started activity unless it is already the tracked one, and reports every
        // start to the listener.
        if (activityRef == null || activity !== activityRef!!.get()) {
            activityRef = WeakReference(activity)
        }
        if(listener != null) {
            listener!!.onActivityStarted(activity)
        }
    }

    /**
     * Resuming an already-tracked activity changes nothing; any other activity replaces the
     * reference without notifying the listener.
     */
    override fun onActivityResumed(activity: Activity) {
        if(activityRef != null && activity === activityRef!!.get()) {
            return
        }
        activityRef = WeakReference(activity)
    }

    /**
     * Only a pause of the tracked activity counts. For example, if A is tracked and pauses, the
     * listener gets onAppPaused and the reference is cleared. A pause of any other activity is
     * ignored.
     */
    override fun onActivityPaused(activity: Activity) {
        if(activityRef != null && activityRef!!.get() === activity) {
            if(listener != null) {
                listener!!.onAppPaused()
            }
            activityRef = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Starts the notification-settings check under its own key and routes the outcome to
     * SettingsCheckSuccessHandler or SettingsCheckFailureHandler.
     */
    fun checkNotificationSettings() {
        if(StateHandler.getInstance() == null) {
            StateHandler.setInstance(StateHandler())
        }
        launchRunnableWithBackoffDefaults(
            scope = StateHandler.getInstance()!!.ioScope,
            key = "check_notification_settings",
            runnable = CheckNotificationSettingsRunnable(),
            success = SettingsCheckSuccessHandler,
            error = SettingsCheckFailureHandler
        )
    }

    /**
     * A null context stops the load; the error is logged only in debug builds.
     */
    fun loadInAppMessages(context: Context?) {
        if(context == null) {
            if(BuildConfigs.DEBUG) {
                if(StateHandler.getInstance() == null) {
                    StateHandler.setInstance(StateHandler())
                }
                StateHandler.getInstance()!!.policy.log(
                    TAG,
                    "Error loading messages on activity launch: Context is null"
                )
            }
            return
        }
        // When in-app messages are disabled, the method returns silently and nothing is launched.
        if(!MessageCache.inAppEnabled) {
            return
        }
        if(StateHandler.getInstance() == null) {
            StateHandler.setInstance(StateHandler())
        }
        // On success, MessageIntentSender broadcasts any message that was found, using this
        // context.
        launchRunnableWithBackoffDefaults(
            scope = StateHandler.getInstance()!!.ioScope,
            key = "get_in_app_message",
            runnable = GetInAppMessageRunnable(),
            success = MessageIntentSender(context),
            error = MessageLoadErrorHandler
        )
    }

    /**
     * onActivityStarted is called for every started activity; onAppPaused is called only when the
     * tracked activity pauses.
     */
    interface SessionListener {
        fun onAppPaused()
        fun onActivityStarted(activity: Activity)
    }

    companion object {
        const val TAG = "k"
    }

}

/*
 * Records notification taps and foreground actions on the session tracker as pending session and
 * event ids. Two coroutines in the given scope collect the receiver's tap and action streams. A
 * coroutine that finds no receiver when it starts ends without collecting.
 */
package app.messages

import analytics.events.AppActionState
import com.fentetec.mobile.sdk.NotificationBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SetupFlowsCollector(private val tracker: SessionTracker) {

    fun collect(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            val receiver = StateHandler.getInstance().notificationReceiver ?: return@launch
            receiver.tapEvents?.collect { event ->
                val notificationParams = NotificationBundle(event.second)
                tracker.pendingSessionId.set(notificationParams.m())
                // The tap suffix is appended to the bundle's id when present, e.g. "x" becomes
                // "x&notification_tapped".
                tracker.pendingEventId.set(notificationParams.h()?.let {
                    "$it&notification_tapped"
                } ?: "notification_tapped")
            }
        }
        coroutineScope.launch {
            val receiver = StateHandler.getInstance().notificationReceiver ?: return@launch
            receiver.actionEvents?.collect { event ->
                val (_, notificationParams, action) = event
                // Non-foreground actions leave the pending ids unchanged.
                if (action.state == AppActionState.ACTION_STATE_FOREGROUND) {
                    tracker.pendingSessionId.set(NotificationBundle(notificationParams).m())
                    // For example, an action with id "a" and name "b" yields "a&b".
                    tracker.pendingEventId.set(action.id + "&" + action.name)
                }
            }
        }
    }

}

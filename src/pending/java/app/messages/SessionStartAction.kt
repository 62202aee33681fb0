/*
 * Records an app open: it stores a new random event name and the current date on the shared
 * SessionTracker. It then saves an APP_OPEN event built from the tracker's pending ids and that
 * name.
 */
package app.messages

import app.tracking.SessionEvent
import app.tracking.SessionEventCode
import java.util.Date
import java.util.UUID

class SessionStartAction(private val sessionTracker: SessionTracker) {

    suspend operator fun invoke() {
        // Each APP_OPEN is saved with a freshly generated event name.
        sessionTracker.pendingEventName.set(UUID.randomUUID().toString())
        sessionTracker.sessionStartDate.set(Date())

        // Built after the two sets above, so the event carries the new name.
        val event = SessionEvent(
            eventType = SessionEventCode.APP_OPEN,
            sessionId = sessionTracker.pendingSessionId.get(),
            eventId = sessionTracker.pendingEventId.get(),
            eventName = sessionTracker.pendingEventName.get()
        )

        sessionTracker.saveSessionEvent(event)
    }
}

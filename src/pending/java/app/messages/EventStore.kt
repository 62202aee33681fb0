/*
 * Declares suspending calls that save and load lists of custom-event batches and of session
 * events.
 */
package app.messages

import app.tracking.CustomEvent
import app.tracking.SessionEvent

internal interface EventStore {
    suspend fun saveBatches(batches: List<CustomEvent>)
    suspend fun saveEvents(events: List<SessionEvent>)
    suspend fun loadBatches(): List<CustomEvent>
    suspend fun loadEvents(): List<SessionEvent>
}

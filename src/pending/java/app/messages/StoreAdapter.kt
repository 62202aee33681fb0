/*
 * Implements EventStore by forwarding each load and save to the custom-event or session-event
 * store in the StateHandler singleton's dispatcher state. The singleton is looked up on every
 * call, so the adapter holds no state of its own.
 */
package app.messages

import app.tracking.CustomEvent
import app.tracking.SessionEvent

class StoreAdapter : EventStore {
    override suspend fun loadBatches(): List<CustomEvent> {
        return StateHandler.getInstance().dispatcher.state.customEventStore.loadBatches()
    }

    override suspend fun loadEvents(): List<SessionEvent> {
        return StateHandler.getInstance().dispatcher.state.sessionEventStore.loadEvents()
    }

    override suspend fun saveEvents(list: List<SessionEvent>) {
        StateHandler.getInstance().dispatcher.state.sessionEventStore.saveEvents(list)
    }

    override suspend fun saveBatches(list: List<CustomEvent>) {
        StateHandler.getInstance().dispatcher.state.customEventStore.saveBatches(list)
    }
}

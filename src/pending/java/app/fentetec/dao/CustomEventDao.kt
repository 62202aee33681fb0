/*
 * Defines suspending storage operations for CustomEvent records, with a default drain method built
 * from the fetch and clear operations.
 */
package app.fentetec.dao

import app.tracking.CustomEvent

interface CustomEventDao {
    suspend fun getAllEvents(): List<CustomEvent>

    suspend fun insertEvents(customEvents: List<CustomEvent>)

    suspend fun deleteAllEvents()

    // Reads all stored events, then deletes them
    suspend fun removeAllEvents(): List<CustomEvent> {
        val customEvent = getAllEvents()
        deleteAllEvents()
        return customEvent
    }
}

/*
 * Defines suspending storage operations for SessionEvent records; the default removeAllEvents
 * returns the list fetched before storage is cleared.
 */
package app.fentetec.dao

import app.tracking.SessionEvent

interface SessionEventDao {
    suspend fun getSessionEvents(): List<SessionEvent>

    suspend fun insertSessionEvents(sessionEvents: List<SessionEvent>)

    suspend fun deleteSessionEvents()


    // Reads all stored events, then deletes them
     suspend fun removeAllEvents(): List<SessionEvent> {
        val sessionEvent = getSessionEvents()
        deleteSessionEvents()

        return sessionEvent
    }
}

package app.fentetec.dao

import app.tracking.b_2

interface CustomEventDao {
    suspend fun a(): List<b_2>

    suspend fun d(customEvents: List<b_2>)

    suspend fun c()

    // Reads all stored events, then deletes them
    suspend fun removeAllEvents(): List<b_2> {
        // Read comes before delete so the returned events are those that were cleared.
        val customEvent = a()
        c()
        return customEvent
    }
}

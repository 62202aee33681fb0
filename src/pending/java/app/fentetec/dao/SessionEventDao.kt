package app.fentetec.dao

import app.tracking.e_2

interface SessionEventDao {
    suspend fun a():List<e_2>

    suspend fun d(sessionEvents: List<e_2>)

    suspend fun c()


    // Reads all stored events, then deletes them
     suspend fun removeAllEvents(): List<e_2> {
        // Events written between this read and the delete are removed without being returned.
        val sessionEvent = a()
        c()

        return sessionEvent
    }
}

/*
 * Closed hierarchy of session states: idle, or active, whose only case is expired.
 */
package com.bp.bpmenz.app.data

sealed class SessionState {
    object IdleSession: SessionState()
    sealed class ActiveSession: SessionState() {
        object ExpiredSession: ActiveSession()

    }
}

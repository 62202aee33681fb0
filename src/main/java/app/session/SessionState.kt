/*
 * Defines the sealed set of session UI events, of which Empty is the only case.
 */
package app.session

sealed class SessionState : app.base.UiEvent {
    object Empty : SessionState()
}

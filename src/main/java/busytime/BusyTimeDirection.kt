/*
 * Two navigation outcomes, back or continue, sent as UI events.
 */
package busytime

import app.base.UiEvent

sealed class BusyTimeDirection : UiEvent {
    object BackDirection : BusyTimeDirection()
    object ContinueDirection : BusyTimeDirection()
}

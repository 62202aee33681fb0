/*
 * Sealed UI event type for the message dialog, with DismissedState its single case.
 */
package app.messagepage

import app.base.UiEvent

sealed class PageState : UiEvent {
    object DismissedState : PageState()
}

package app.base

/**
 * Outgoing event.
 * This is a basic event that views can understand.
*/

sealed class ViewEvent : UiEvent {

    object HideLoadingEvent : ViewEvent()
    object ShowLoadingEvent : ViewEvent()
    /**
     * The default Throwable carries no message, so it signals a generic error.
     */
    data class ShowErrorEvent(val error: Throwable = Throwable()) :
        ViewEvent()

}

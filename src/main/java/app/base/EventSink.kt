package app.base

/*
 * Sink that accepts [UiEvent]s.
*/

interface EventSink<T : UiEvent> {
    /**
     * The default 500 ms drops a repeated event of the same class within that window; null
     * disables it.
     */
    fun postEvent(event: T, debounce: Long? = 500L)
}

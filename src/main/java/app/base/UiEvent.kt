package app.base

/**
 * Marker for events a view model hands to its view.
 */
interface UiEvent

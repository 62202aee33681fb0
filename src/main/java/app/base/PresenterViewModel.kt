package app.base

/**
 * Debounced ViewModel typed on any UiEvent (no caller reads its events); it adds no members of
 * its own.
 */
class PresenterViewModel : DebouncedViewModel<UiEvent>() {

}

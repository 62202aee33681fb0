package app.base

/**
 * Debounced ViewModel typed on OrderSummaryViewModel; it adds no members of its own.
 */
class PresenterViewModel : DebouncedViewModel<OrderSummaryViewModel>() {

}

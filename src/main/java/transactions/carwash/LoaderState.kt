/*
 * Loader UI events; NonDismissingLoader has one shared instance, whose dismissLoader is false.
 */
package transactions.carwash

import app.base.UiEvent

sealed class LoaderState(val dismissLoader: Boolean = false) : UiEvent {
    class NonDismissingLoader private constructor() : LoaderState() {
        companion object {
            @JvmField
            val nonDismissing = NonDismissingLoader()
        }
    }
}

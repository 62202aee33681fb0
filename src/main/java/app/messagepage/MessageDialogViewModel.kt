/*
 * Holds a dialog's title and message; dismiss() posts PageState.DismissedState.
 */
package app.messagepage

import app.base.DebouncedViewModel

class MessageDialogViewModel(val pageTitle: String, val pageMessage: String) : DebouncedViewModel<PageState>() {

    fun dismiss() {
        postEvent(PageState.DismissedState)
    }
}

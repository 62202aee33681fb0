/*
 * Defines the closed set of events the share screen can emit: a neutral state, a dialog to show,
 * an error, and a request to open a sharing dialog with given text.
 */
package com.bp.bpmenz.quavoro.gift.friend.share

import app.base.UiEvent
import app.common.TextSource
import dialogs.DialogModel

sealed class ShareEvent : UiEvent {

    object Idle : ShareEvent()
    data class ShowDialog(val dialog: DialogModel) : ShareEvent()
    class ShowError protected constructor() : ShareEvent() {

        lateinit var error: Throwable
            private set

        /**
         * Equality and hash go by the wrapped error alone, so two instances holding equal errors
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowError) return false
            return error == other.error
        }

        override fun hashCode(): Int = error.hashCode()

        override fun toString(): String = "ShowError(error=$error)"

    }

    data class OpenSharingDialog(val text: TextSource) : ShareEvent()

}

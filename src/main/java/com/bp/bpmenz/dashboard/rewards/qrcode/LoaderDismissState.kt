/*
 * UI events that make the QR detail screen open another screen and close.
 */
package com.bp.bpmenz.dashboard.rewards.qrcode

import app.base.UiEvent

sealed class LoaderDismissState(private val dismissLoader: Boolean = true) : UiEvent {

    object OpenSettings: LoaderDismissState()
    object AddCard: LoaderDismissState()
}

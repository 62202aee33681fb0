/*
 * Payment UI states: idle, or showing an error before exiting.
 */
package app.card.format

import app.base.UiEvent

sealed class PaymentViewState: UiEvent {
    object Idle: PaymentViewState()
    data class ShowErrorAndExit(val error: Throwable = Throwable()): PaymentViewState()
}

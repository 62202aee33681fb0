/*
 * Sealed set of payment screens, with Idle as the resting state.
 */
package payment.flow

import app.base.UiEvent

sealed class PaymentState : UiEvent {

    object Idle : PaymentState()

    object SetUpPaymentCard : PaymentState()

    object FindBp : PaymentState()

    object PurchasePump: PaymentState()
    
}

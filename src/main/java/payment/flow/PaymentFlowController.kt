/*
 * Turns payment flow requests into PaymentState events sent through the base view model's channel.
 */
package payment.flow

import app.base.ChanneledBaseViewModel

class PaymentFlowController : ChanneledBaseViewModel<PaymentState>() {

    /**
     * The when covers each PaymentStatus, so a new constant needs a branch here.
     */
    fun navigateTo(status: PaymentStatus) {
        when (status) {
            PaymentStatus.FIND_BP -> send(PaymentState.FindBp)
            PaymentStatus.PURCHASE_PUMP -> send(PaymentState.PurchasePump)
            PaymentStatus.SET_UP_PAYMENT_CARD -> send(PaymentState.SetUpPaymentCard)
        }
    }

    /**
     * Restart and dismiss both emit Idle, so observers cannot tell them apart.
     */
    fun restart() {
        send(PaymentState.Idle)
    }

    fun dismiss() {
        send(PaymentState.Idle)
    }
}

/*
 * Defines the events the car wash confirm screen can emit, each carrying what its handler needs:
 * an error, a dialog, navigation to passcode entry or the completion page, or the payment method
 * chooser. Every case passes true for dismissLoader.
 */
package com.bp.bpmenz.carwash.confirm

import app.base.UiEvent
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.bp.bpmenz.models.carwash.CarWashVoucher
import dialogs.DialogModel

internal sealed class ConfirmAction(private val dismissLoader: Boolean): UiEvent {
    /**
     * With no cause given, a bare Throwable is used.
     */
    data class ShowError(val error: Throwable = Throwable()) : ConfirmAction(true)
    object Dismiss : ConfirmAction(true)
    data class ShowDialog(val dialog: DialogModel): ConfirmAction(true)
    data class GoToCardPasscode(val orderId: String, val order: CarWashPurchase): ConfirmAction(true)
    data class GoToCompletePage(val carWashVoucher: CarWashVoucher, val sitePhoneNumber: String?): ConfirmAction(true)
    data class ShowPaymentMethods(val selectedPaymentMethod: PaymentMethod?,
                                   val allPaymentMethods: List<PaymentMethod>,
                                   val product: String): ConfirmAction(true)
}

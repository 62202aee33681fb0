/*
 * Holds every payment method, the selected one if any, and the ids of the permitted methods.
 */
package app.ordering.presentation

import com.bp.bpmenz.models.account.PaymentMethod

data class PaymentMethodsPresentationModel(
    val selectedPaymentMethod: PaymentMethod?,
    val allPaymentMethods: List<PaymentMethod>,
    val permittedPaymentMethodIds: List<String>
)

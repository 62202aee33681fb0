/*
 * Outcomes that close the payment method selection sheet; only the selection case carries a
 * payment method.
 */
package com.bp.bpmenz.dashboard.home.paymentmethodselection

import com.bp.bpmenz.models.account.PaymentMethod

sealed class DismissResult {
    object Confirmed : DismissResult()
    object Cancelled : DismissResult()
    data class DismissWithSelectPaymentResult(val paymentMethod: PaymentMethod) : DismissResult()
}

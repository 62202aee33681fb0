/*
 * Immutable input for the controller: the current method if any, every method, and an optional
 * product filter.
 */
package com.bp.bpmenz.dashboard.home.paymentmethodselection

import com.bp.bpmenz.models.account.PaymentMethod

data class PaymentMethodSelectionViewData(
        val selectedPaymentMethod: PaymentMethod?,
        val allPaymentMethods: List<PaymentMethod>,
        val validProductFilter: String?)

/*
 * Per-session order state: the current order, an optional time offset, a prepopulated-payment flag
 * that defaults to false, and an optional payment method.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.bp.bpmenz.models.account.PaymentMethod

data class WbcSessionOrderData(
    var currentOrder: PelneRoResponse,
    var desiredOrderTimeOffset: WbcOrderTimeOffset? = null,
    var hasPaymentMethodPrepopulated: Boolean = false,
    var selectedPaymentMethod: PaymentMethod? = null
) {
    /**
     * Because it is declared in the class body, this field is excluded from the generated equals,
     * hashCode, copy and toString.
     */
    private var desiredFinishTimeIndex = 0
}

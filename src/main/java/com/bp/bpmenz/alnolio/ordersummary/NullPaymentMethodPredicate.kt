/*
 * Predicate that is true only for a null payment method and false for any method.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.account.PaymentMethod

object NullPaymentMethodPredicate : (PaymentMethod?) -> Boolean {
    override fun invoke(method: PaymentMethod?): Boolean {
        return method == null
    }
}

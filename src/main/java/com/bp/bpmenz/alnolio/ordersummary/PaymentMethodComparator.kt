/*
 * Orders payment methods by ascending sortOrder. Equal values compare as 0, so a stable sort keeps
 * their input order.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.account.PaymentMethod

class PaymentMethodComparator : Comparator<PaymentMethod> {
    override fun compare(o1: PaymentMethod, o2: PaymentMethod): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}

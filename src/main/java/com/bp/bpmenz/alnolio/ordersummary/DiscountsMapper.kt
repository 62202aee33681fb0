/*
 * Returns the order's discounts as a new list made with toList. A null response or null discounts
 * gives an empty list.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.Discount

object DiscountsMapper : (PelneRoResponse?) -> List<Discount> {
    override fun invoke(orderDetails: PelneRoResponse?): List<Discount> {
        return orderDetails?.discounts?.toList() ?: emptyList()
    }
}

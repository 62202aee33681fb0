/*
 * Returns the favourite order name, or an empty string when the response or the name is null.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

object NullSafeStringMapper : (PelneRoResponse?) -> String {
    override fun invoke(orderDetails: PelneRoResponse?): String {
        return orderDetails?.favouriteOrderName ?: ""
    }
}

package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

object SiteNameMapper : (PelneRoResponse?) -> String {
    override fun invoke(orderDetails: PelneRoResponse?): String {
        // Gives an empty string when the order, its site or the site name is null.
        return orderDetails?.site?.name ?: ""
    }
}

/*
 * Gives VISIBLE only when isFavouriteOrder is exactly true. Null details, and any other flag
 * value, give GONE.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.view.View.GONE
import android.view.View.VISIBLE
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

object VisibleWhenTrue : (PelneRoResponse?) -> Int {
    override fun invoke(orderDetails: PelneRoResponse?): Int {
        return if (orderDetails?.isFavouriteOrder == true) VISIBLE else GONE
    }
}

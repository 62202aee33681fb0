/*
 * Gives GONE only when isFavouriteOrder is exactly true. Null details, and any other flag value,
 * give VISIBLE.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.view.View.GONE
import android.view.View.VISIBLE
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

object VisibleWhenFalse : (PelneRoResponse?) -> Int {
    override fun invoke(orderDetails: PelneRoResponse?): Int {
        return if (orderDetails?.isFavouriteOrder == true) GONE else VISIBLE
    }
}

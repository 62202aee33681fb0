/*
 * Gives VISIBLE only when the order has one or more lines. Null details, null lines or an empty
 * list all give GONE.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.view.View.GONE
import android.view.View.VISIBLE
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

object EmptyLinesVisibility : (PelneRoResponse?) -> Int {
    override fun invoke(details: PelneRoResponse?): Int {
        return if ((details?.pelneRoLines?.size ?: 0) > 0) VISIBLE else GONE
    }
}

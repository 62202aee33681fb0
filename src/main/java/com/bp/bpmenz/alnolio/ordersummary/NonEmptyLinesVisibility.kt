/*
 * Gives VISIBLE when the details or the lines are null or the list is empty, and GONE as soon as
 * any line exists.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.view.View.GONE
import android.view.View.VISIBLE
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

object NonEmptyLinesVisibility : (PelneRoResponse?) -> Int {
    override fun invoke(details: PelneRoResponse?): Int {
        return if ((details?.pelneRoLines?.size ?: 0) != 0) GONE else VISIBLE
    }
}

/*
 * Maps a flag to a view visibility: true gives VISIBLE, and false gives GONE, which frees the
 * view's space.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.view.View.GONE
import android.view.View.VISIBLE

object BooleanToVisibility : (Boolean) -> Int {
    override fun invoke(show: Boolean): Int {
        return if (show) VISIBLE else GONE
    }
}

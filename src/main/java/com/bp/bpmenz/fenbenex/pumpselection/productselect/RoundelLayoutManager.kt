/*
 * A LinearLayoutManager whose animated scrolls use CenterSmoothScroller, so each
 * smoothScrollToPosition call moves at that scroller's density-based speed rather than the default
 * speed.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RoundelLayoutManager constructor(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // `!!` throws NullPointerException if the view passed in is null. The scroller takes its
        // context from that view.
        val centerSmoothScroller = CenterSmoothScroller(recyclerView!!.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    companion object
}

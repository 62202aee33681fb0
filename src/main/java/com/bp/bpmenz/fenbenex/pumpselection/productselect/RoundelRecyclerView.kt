/*
 * setUpRoundels turns this RecyclerView into a horizontal carousel. It installs
 * RoundelLayoutManager, pads both ends, attaches a LinearSnapHelper and registers a ScrollListener
 * that sends the nearest roundel and scroll-state changes to the caller's callbacks. Call it once.
 * A second call adds another listener, and attaching a new LinearSnapHelper to a view that already
 * has a fling listener throws IllegalStateException.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class RoundelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private fun addScrollListener(
        roundelWidth: Int,
        itemChangedCallback: (Int) -> Unit,
        scrollStateChangedCallback: (Int) -> Unit
    ) {
        addOnScrollListener(
            ScrollListener(
                roundelWidth,
                itemChangedCallback,
                scrollStateChangedCallback
            )
        )
    }

    fun setUpRoundels(
        context: Context,
        roundelWidth: Int,
        itemChangedCallback: (Int) -> Unit,
        scrollStateChangedCallback: (Int) -> Unit
    ) {
        // With state saving off, the framework does not restore the scroll position after
        // recreation, so the caller must reposition, for example with selectPosition.
        isSaveEnabled = false
        layoutManager = RoundelLayoutManager(
            context,
            RecyclerView.HORIZONTAL
        )
        // For example, a roundelWidth of 100 gives 150 px on each side. Because clipToPadding is
        // false, items still draw into that padding, so the first and last roundels can scroll to
        // the middle.
        val additionalPadding: Int = (roundelWidth * 1.5).toInt()
        setPadding(additionalPadding, paddingTop, additionalPadding, paddingBottom)
        clipToPadding = false
        LinearSnapHelper().attachToRecyclerView(this)
        addScrollListener(
            roundelWidth,
            itemChangedCallback,
            scrollStateChangedCallback
        )
    }

    /** Scrolls the tapped roundel to the centre, animated. */
    fun setScrollProgress(position: Int) = smoothScrollToPosition(position)

    /** Jumps to the selected roundel without animation. */
    fun selectPosition(position: Int) = scrollToPosition(position)

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
    }
}

/*
 * On each scroll, finds the roundel nearest the middle of the RecyclerView and passes its adapter
 * position to itemChangedCallback. The calculation assumes every item is exactly roundelWidth
 * wide. Each examined holder that is a FloatBindingViewHolder also gets its distance from the
 * middle, measured in roundel widths. Scroll-state changes pass straight to
 * scrollStateChangedCallback.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collections.MinKeyValue
import kotlin.math.absoluteValue
import app.ui.recycler.FloatBindingViewHolder

class ScrollListener internal constructor(
    private val roundelWidth: Int,
    private val itemChangedCallback: ((Int) -> Unit),
    private val scrollStateChangedCallback: ((Int) -> Unit)
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, stateChanged: Int) {
        super.onScrollStateChanged(recyclerView, stateChanged)
        scrollStateChangedCallback.invoke(stateChanged)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lm: LinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition: Int = lm.findFirstVisibleItemPosition()
        val lastVisiblePosition: Int = lm.findLastVisibleItemPosition()
        // The middle of the viewport in content coordinates: the scroll offset plus half the
        // view's width.
        val centerOfRoundelGroup: Int =
            recyclerView.computeHorizontalScrollOffset() + recyclerView.measuredWidth / 2
        val closestPositionFinder: MinKeyValue<Float, Int> = MinKeyValue<Float, Int>()
        val roundelWidth = roundelWidth.toFloat()
        val offset: Float = recyclerView.paddingLeft.toFloat()
        // Checks three positions beyond each visible end. Positions with no bound holder,
        // including negative ones, are skipped.
        for (i in firstVisiblePosition - 3..lastVisiblePosition + 3) {
            val roundel = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            // Example with width 100, left padding 150, view width 400 and offset 0, so the middle
            // is 200. Item 0 gives |0+50+150−200|/100 = 0, and item 1 gives 1.0.
            val center: Float =
                ((i * roundelWidth + roundelWidth / 2f + offset - centerOfRoundelGroup) / roundelWidth)
                    .absoluteValue
            closestPositionFinder.replaceIfSmallerKey(center, i)
            (roundel as? FloatBindingViewHolder)?.bindValue(center)
        }
        // Fires on every onScrolled call that yields a value, so the same position can be reported
        // many times in a row.
        closestPositionFinder.getValue()?.let { position: Int -> itemChangedCallback.invoke(position) }
    }
}

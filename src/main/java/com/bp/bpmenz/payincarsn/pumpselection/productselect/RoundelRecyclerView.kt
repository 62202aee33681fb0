/*
 * Horizontal carousel of fixed-width roundels that tracks which item sits nearest the centre while
 * it scrolls. setupRoundels must be called once to install the layout manager, side padding, a
 * snap helper and the scroll listener. On each scroll the listener measures every bound holder's
 * distance from the visible midpoint in roundel widths. It passes that distance to
 * FloatBindingViewHolder items and reports the smallest-offset entry through itemChangedCallback.
 */
package com.bp.bpmenz.payincarsn.pumpselection.productselect

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.FloatBindingViewHolder
import util.sorting.MinEntryHolder
import kotlin.math.abs

class RoundelRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

	class RoundelScrollListener(private val roundelWidth: Int,
								private val itemChangedCallback: (Int) -> Unit,
								private val scrollStateChangedCallback: (Int) -> Unit) :
		RecyclerView.OnScrollListener() {

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			scrollStateChangedCallback(newState)
		}

		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)

			val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

			val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
			val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

			val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
			val horizontalMidPoint = horizontalOffset + recyclerView.measuredWidth / 2

			val minEntry = MinEntryHolder<Float, Int>()

			// Scans three positions past each visible edge, so holders just off-screen also get a
			// fresh offset. Positions with no bound holder are skipped.
			for (index in (firstVisibleIndex - 3)..(lastVisibleIndex + 3)) {
				recyclerView.findViewHolderForAdapterPosition(index)?.let {
					// Calculate the distance between this item's position and the mid point of the recycler view
					val position = index * roundelWidth + (roundelWidth / 2f) + recyclerView.paddingLeft
					val distanceToMid = position - horizontalMidPoint

					// Offset is measured in roundel widths. With width 100, padding 150, scroll 0
					// and view width 600, index 1 sits at 100 + 50 + 150 = 300, which equals the
					// midpoint 300, so its offset is 0.
					val offset = distanceToMid.toFloat() / roundelWidth
					minEntry.offer(abs(offset), index)

					if (it is FloatBindingViewHolder) {
						it.bindValue(abs(offset))
					}
				}
			}

			minEntry.minValue?.let(itemChangedCallback)
		}
	}

	private fun addScrollListener(roundelWidth: Int,
								  itemChangedCallback: (Int) -> Unit,
								  scrollStateChangedCallback: (Int) -> Unit) {
		addOnScrollListener(RoundelScrollListener(roundelWidth, itemChangedCallback, scrollStateChangedCallback))
	}

	fun setupRoundels(context: Context,
					  roundelWidth: Int,
					  itemChangedCallback: (Int) -> Unit,
					  scrollStateChangedCallback: (Int) -> Unit) {
		// With state saving off, the view itself does not restore its scroll position.
		isSaveEnabled = false
		layoutManager = RoundelLayoutManager(context, HORIZONTAL, false)
		// onScrolled adds paddingLeft to every item position, so changing this padding also shifts
		// the computed offsets.
		val padding = (roundelWidth * 1.5).toInt()
		setPadding(padding, paddingTop, padding, paddingBottom)
		// Lets items draw into the padding area instead of being clipped, so the first and last
		// items can scroll towards the centre.
		clipToPadding = false
		// Allocate a snap helper to ensure that items snap into place after scroll
		LinearSnapHelper().attachToRecyclerView(this)
		addScrollListener(roundelWidth, itemChangedCallback, scrollStateChangedCallback)
	}

	override fun setAdapter(adapter: Adapter<*>?) {
		super.setAdapter(adapter)
	}
}

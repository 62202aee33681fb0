/*
 * Linear layout manager whose smooth scrolls run at a set speed: smoothScrollToPosition builds a
 * RoundelSmoothScroller aimed at the target and starts it.
 */
package com.bp.bpmenz.payincarsn.pumpselection.productselect

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class RoundelLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean = false) :
	LinearLayoutManager(context, orientation, reverseLayout) {

	companion object {
		private const val MILLISECONDS_PER_INCH = 75
	}

	class RoundelSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
		/**
		 * Returns milliseconds per pixel; at 420 dpi, 75 / 420 ≈ 0.18, so 1000 px takes about 179
		 * ms, and with no metrics it falls back to 75.
		 */
		override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) =
			if (displayMetrics != null) MILLISECONDS_PER_INCH / displayMetrics.densityDpi.toFloat() else MILLISECONDS_PER_INCH.toFloat()
	}

	override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
		// Throws if recyclerView is null.
		val smoothScroller = RoundelSmoothScroller(recyclerView!!.context)
		smoothScroller.targetPosition = position
		startSmoothScroll(smoothScroller)
	}
}

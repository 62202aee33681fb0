package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller whose speed is fixed per inch of screen, so scroll duration is independent of
 * display density.
 */
class CenterSmoothScroller constructor(context: Context) : LinearSmoothScroller(context) {

    // Milliseconds per pixel for a speed of 75 ms per inch
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // At 480 dpi this gives 75 / 480 = 0.15625 ms per pixel; without display metrics it falls
        // back to 75 ms per pixel.
        return (displayMetrics?.let { 75f / it.densityDpi } ?: 75f)
    }

    // Offset that places the center of the target view at the center of the box
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}

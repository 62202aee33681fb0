package com.bp.bpmenz.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that measures all its rows and takes their full height, for use inside a scrolling
 * parent; it does not scroll by itself.
 */
class NonScrollListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fullHeightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, fullHeightSpec)
        layoutParams?.height = measuredHeight
    }
}

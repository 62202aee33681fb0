/*
 * Pages horizontally through items, starting at a middle index of the whole Int range so it can
 * scroll far either way, with a PagerSnapHelper snapping one page to the center. Each attach
 * installs a fresh ProminentLayoutManager and jumps to the stored position, and scrolling keeps
 * that position current, so reattaching shows the same page.
 */
package com.bp.bpmenz.common.views.looppage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper

class InfinityRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var scrollCount = 0
    @Suppress("MemberVisibilityCanBePrivate")
    var position = Int.MAX_VALUE / 2 // Need a big number to fake endlessness

        set(value) {
            // Assigning 0 is ignored and the previous position is kept.
            if (value != 0) {
                field = value
            }
        }

    lateinit var pageLayoutManager: LinearLayoutManager

    private val snapHelper: SnapHelper = PagerSnapHelper()

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        // The view is made visible on the second scroll callback, and detaching resets the count
        // so this waits again after each reattach.
        if(scrollCount == 1){
            setVisibility(View.VISIBLE)
        }
        scrollCount += 1

        position = pageLayoutManager.findFirstVisibleItemPosition()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollCount = 0
    }

    private fun initLayout() {
        setLayoutManager(ProminentLayoutManager(context))
        pageLayoutManager = layoutManager as LinearLayoutManager
        snapHelper.attachToRecyclerView(this)

        scrollToPageWhenDrawn(this.pageLayoutManager, position)
    }

    @Suppress("SameParameterValue")
    private fun scrollToPageWhenDrawn(
        layoutManager: LinearLayoutManager, index: Int
    ) {
        layoutManager.scrollToPosition(index)

        // After layout, the horizontal snap distance of the target page becomes a negative offset
        // that brings it to the snapped spot; if the page isn't laid out or no distance is found,
        // it stays where scrollToPosition put it.
        doOnPreDraw {
            val centerView = layoutManager.findViewByPosition(index) ?: return@doOnPreDraw
            val distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, centerView) ?: return@doOnPreDraw
            layoutManager.scrollToPositionWithOffset(index, -distances[0])
        }
    }
}

/*
 * Lays out a horizontal list in which each child shrinks as its centre moves away from the list's
 * centre, and is marked activated when close to it. scaleChildViews sets scale, activation and
 * translation for the attached children. It runs after each completed layout and after each
 * horizontal scroll, so the effect follows the items. Translations pull shrunk children toward the
 * centre, and a shift is passed between neighbours to close the gaps.
 */
package com.bp.bpmenz.common.views.looppage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import kotlin.math.abs
import kotlin.math.roundToInt

class ProminentLayoutManager(
    context: Context,
    private val minScaleDistanceFactor: Float = 1.5f,
    private val scaleDownBy: Float = 0.2f
) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val activationDistance = context.resources.getDimension(DimenIds.activationDistance)

    private fun scaleChildViews() {
        // With the default factor, d1 is 0.75 × width.
        val mid = width / 2.0f
        val d1 = minScaleDistanceFactor * mid
        var padding = 0.0f
        for (i in 0 until childCount) {
            val view = getChildAt(i)!!
            val childMid = (view.left + view.right) / 2.0f
            val d = abs(childMid - mid)
            view.isActivated = d < activationDistance
            // At d = 0 the scale is 1; from d1 outward it stays at 1 - scaleDownBy, which is 0.8
            // by default.
            val scale = 1.0f - scaleDownBy * (d / d1).coerceAtMost(1.0f)

            view.scaleX = scale
            view.scaleY = scale

            // Moves the view toward the centre by half the width it lost: a 100-pixel view at
            // scale 0.8 moves 10 pixels.
            val offsetX = (if (childMid > mid) -1 else 1) * view.width * (1 - scale) / 2

            view.translationX = padding + offsetX
            if (offsetX > 0 && i >= 1) {
                val previous = getChildAt(i - 1)!!
                // A view left of centre also pushes the previous child right by twice its shift.
                previous.translationX = previous.translationX + 2 * offsetX
                padding = 0.0f
            } else if (offsetX < 0) {
                // A view right of centre carries twice its leftward shift to the next child.
                padding = (2 * offsetX).toFloat()
            } else {
                padding = 0.0f
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            scaleChildViews()
        }
        return scrolled
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildViews()
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // With the default 0.2, this returns width / 0.8, rounded. For example, 1000 gives 1250.
        return (width / (1 - scaleDownBy)).roundToInt()
    }
}

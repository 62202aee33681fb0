package com.bp.bpmenz.common.views.looppage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.rounding.a_2
import vh.b_2
import kotlin.math.abs

class ProminentLayoutManager(
    context: Context,
    private val minScaleDistanceFactor: Float = 1.5f,
    private val scaleDownBy: Float = 0.2f
) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val activationDistance = context.resources.getDimension(DimenIds.activationDistance)

    private fun scaleChildViews() {
        // With the default factor, d1 is 0.75 × y0().
        val mid = y0() / 2.0f
        val d1 = minScaleDistanceFactor * mid
        var padding = 0.0f
        for (i in 0 until W()) {
            val view = V(i)!!
            val childMid = (view.left + view.right) / 2.0f
            val d = abs(childMid - mid)
            // Only children centred within activationDistance of mid are activated.
            view.isActivated = d < activationDistance
            val scale = 1.0f - scaleDownBy * b_2.e(d / d1, 1.0f)

            view.scaleX = scale
            view.scaleY = scale

            // This pulls a shrunken child toward mid by half its lost width. For example, width
            // 100 at scale 0.8 gives an offset of 10.
            val offsetX = (if (childMid > mid) -1 else 1) * view.width * (1 - scale) / 2

            view.translationX = padding + offsetX
            // A leftward shift carries double the offset into the next child. A rightward shift
            // instead pushes the previous child.
            if (offsetX > 0 && i >= 1) {
                val previous = V(i - 1)!!
                previous.translationX = previous.translationX + 2 * offsetX
                padding = 0.0f
            } else if (offsetX < 0) {
                padding = (2 * offsetX).toFloat()
            } else {
                padding = 0.0f
            }
        }
    }

    override fun J1(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.J1(dx, recycler, state)
        if (A2() == 0) {
            scaleChildViews()
        }
        return scrolled
    }

    override fun k1(state: RecyclerView.State?) {
        super.k1(state)
        // This runs after super so that left and right reflect the new layout.
        scaleChildViews()
    }

    override fun z2(state: RecyclerView.State): Int {
        // With the default 0.2, this returns a_2.a of y0() / 0.8. For example, 1000 gives 1250.
        return a_2.a(y0() / (1 - scaleDownBy))
    }
}

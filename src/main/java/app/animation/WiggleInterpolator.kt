/*
 * Maps animation progress to a sine wave of wiggleCount full cycles whose amplitude shrinks as (1
 * - t) raised to 2·mFactor, so the output swings above and below zero.
 */
package app.animation

import android.animation.TimeInterpolator
import kotlin.math.pow
import kotlin.math.sin

class WiggleInterpolator(
    private val mFactor: Float,
    wiggleCount: Int
) : TimeInterpolator {
    private val wiggleCount: Float = wiggleCount.toFloat()

    /**
     * With mFactor 1 at t = 0.5, this gives 0.25.
     */
    private fun decay(t: Float): Float =
        1.0f * (1.0f - t).toDouble().pow(2 * mFactor.toDouble()).toFloat()

    private fun computePhase(t: Float): Float =
        (t * 2.0f * Math.PI * wiggleCount).toFloat()

    private fun wave(t: Float): Float = sin(computePhase(t).toDouble()).toFloat()

    override fun getInterpolation(t: Float): Float = (wave(t) * decay(t))

    companion object {
    }
}

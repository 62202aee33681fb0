package app.ui.effects

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * A custom time interpolator that generates a wiggle (oscillating) effect
 * that decays over time.
 *
 * The effect starts with large oscillations and gradually decays to zero.
 *
 * @param mFactor Controls how quickly the wiggle effect fades out. Higher values decay faster.
 * @param wiggleCount Total number of oscillations (waves) over the animation duration.
 */

class WiggleInterpolator(
    private val mFactor: Float,
    wiggleCount: Int
) : TimeInterpolator {

    /**
     * Stored as Float so the phase arithmetic stays in floating point.
     */
    private val wiggleCount = wiggleCount.toFloat()

    /**
     * Computes the current phase of the oscillation.
     *
     * @param input The normalized time (0 to 1).
     * @return The phase angle in radians.
     */
    private fun phase(input: Float): Float = (2.0 * PI * input * wiggleCount).toFloat()

    /**
     * Calculates the decay multiplier damping the oscillation over time.
     *
     * @param input The normalized time (0 to 1).
     * @return A float representing the current decay of the oscillation.
     */
    private fun decay(input: Float): Float =
        (waveAmplitude * (1f - input).pow(2f * mFactor)).toFloat()

    /**
     * Computes the oscillation factor based on the time.
     *
     * @param input The normalized time (0 to 1).
     * @return A float value between -1 and 1 based on the sine function.
     */
    private fun oscillation(input: Float): Float = sin(phase(input)).toFloat()

    /**
     * The main interpolation method.
     *
     * @param input The time fraction (0 to 1) for the current frame.
     * @return The interpolated value.
     */
    override fun getInterpolation(input: Float): Float = oscillation(input) * decay(input)

    companion object {
        // Peak output magnitude; every result lies within plus or minus this value.
        const val waveAmplitude = 1F
    }

}

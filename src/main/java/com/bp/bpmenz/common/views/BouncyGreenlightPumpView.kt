/*
 * Pulses two images of a pump graphic by scaling both axes through a fixed list of keyframe
 * scales, each image on its own ValueAnimator. startPulse sets pulsing and starts both animators.
 * While pulsing stays true, each end callback starts its animator again after 4200ms. Detaching
 * stops the loop and marks it to resume, and the next attach restarts it.
 */
package com.bp.bpmenz.common.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.GuidelinesBinding
import res.AppResourceIds

class BouncyGreenlightPumpView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: GuidelinesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResourceIds.greenlightPumpLayout, this, true)

    /**
     * Both animators share the same keyframes, so each step between the 9 values takes 112.5ms of
     * the 900ms duration.
     */
    private val backgroundAnimator: ValueAnimator = ValueAnimator.ofFloat(*pulseScales)
    private val foregroundAnimator: ValueAnimator = ValueAnimator.ofFloat(*pulseScales)

    private var pulsing = false
    /**
     * Set only when a detach interrupts an active pulse, so attaching restarts only a pulse that
     * was running before.
     */
    private var resumeOnAttach = false

    init {
        setupPulseAnimator(backgroundAnimator, binding.ivPumpCircle, 1500)
        setupPulseAnimator(foregroundAnimator, binding.ivPumpIcon, 1600)
    }

    /**
     * A null delay keeps the animator's current startDelay. The first startPulse waits the 1500ms
     * and 1600ms set during setup, and later starts reuse the 4200ms set by the loop.
     */
    private fun startWithDelay(valueAnimator: ValueAnimator, delay: Long?) {
        delay?.let { valueAnimator.startDelay = it }
        valueAnimator.start()
    }

    private fun setupPulseAnimator(animator: ValueAnimator, viewToPulse: View, delay: Long) {
        animator.duration = pulseDurationMs
        animator.startDelay = delay
        animator.addUpdateListener { animation ->
            viewToPulse.scaleX = (animation.animatedValue as? Float) ?: 1f
            viewToPulse.scaleY = (animation.animatedValue as? Float) ?: 1f
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // A new start runs from the end callback, so the pulse repeats while pulsing, with a 4200ms
            // pause each time.
            override fun onAnimationEnd(animation: Animator) {
                /* Pulse again after a pause */
                if (pulsing) startWithDelay(animator, 4200)
            }

            // Cancelling alone does not stop this loop, because cancel() on a ValueAnimator also
            // calls onAnimationEnd; pulsing is cleared first.
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            startPulse()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (pulsing) {
            pulsing = false
            resumeOnAttach = true
            backgroundAnimator.cancel()
            foregroundAnimator.cancel()
        }
    }

    fun startPulse() {
        pulsing = true
        startWithDelay(backgroundAnimator, null)
        startWithDelay(foregroundAnimator, null)
    }

    companion object {
        private val pulseScales = floatArrayOf(1f, 1.03f, 1.005f, 0.98f, 1f, 1.02f, 1.005f, 0.985f, 1f)
        /**
         * 9 keyframes times 100ms gives 900ms per pulse.
         */
        private val pulseDurationMs = (pulseScales.size * 100L)

        @JvmStatic
        fun setAutoStart(view: BouncyGreenlightPumpView, autoStart: Boolean) {
            // Passing false does nothing, so it never stops a pulse that is already running.
            if (autoStart) {
                view.startPulse()
            }
        }
    }
}

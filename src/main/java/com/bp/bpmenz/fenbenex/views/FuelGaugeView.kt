/*
 * Tilts the right image of an inflated image pair in steps of 90 degrees using view animations,
 * then rocks it with a repeating random wobble. Each tilt call updates angle and previousAngle,
 * stops any wobble and posts a ReturnRunnable to the shared main-thread handler. That runnable
 * plays the rotation chosen from the two angles and schedules wobbleRunnable 3 s later, which then
 * reposts itself. The angle is saved and restored through the step methods, and measured height is
 * capped at 200 dp.
 */
package com.bp.bpmenz.fenbenex.views

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.percentlayout.widget.PercentRelativeLayout
import app.common.UiHelper
import app.databinding.ImagePairBinding
import app.ui.effects.WiggleInterpolator
import res.R
import java.util.Random

class FuelGaugeView : PercentRelativeLayout {
    private val binding: ImagePairBinding
    /**
     * A single instance per view, so removeCallbacks can find whatever copy is pending on the
     * shared handler.
     */
    private val wobbleRunnable: WobbleRunnable = WobbleRunnable()
    /**
     * Detaching does not clear this flag, so onAttachedToWindow can restart the wobble.
     */
    private var wobbling = false
    private var angle: Int = 0
    private var previousAngle: Int = 0
    private val maxHeight = UiHelper.dpToPx(200F).toInt()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImagePairBinding.inflate(inflater, this)

        // Lets the rotated image draw beyond this layout's bounds.
        clipChildren = false

    }

    /**
     * Starting from 0, angle stays within -90, 0 and 90: 90 goes to 0, 0 goes to -90, and at -90
     * nothing happens except that previousAngle is updated.
     */
    private fun stepAngleDown() {
        previousAngle = angle
        if (angle > -1) {
            angle -= 90
            stopWobble()
            FuelGaugeView.handler.post(ReturnRunnable())

        }
    }

    private fun stepAngleUp() {
        previousAngle = angle
        if (angle < 1) {
            angle += 90
            stopWobble()
            FuelGaugeView.handler.post(ReturnRunnable())
        }
    }

    /**
     * animationRes is evaluated when the runnable is constructed, so it uses the angles from the
     * step that posted it.
     */
    private inner class ReturnRunnable() : Runnable {

        // Picks the animation from the angle before and after the step
        private val animationRes = when (previousAngle) {
            // 90 means a step from 90 to 0, and -90 means a step from -90 to 0. Otherwise the step
            // started at 0, so angle 90 picks rotate_up and -90 picks rotate_down.
            90 -> R.anim.rotate_full_down
            -90 -> R.anim.rotate_full_up
            else -> if (angle > 0) R.anim.rotate_up else R.anim.rotate_down
        }

        override fun run() {
            val animation = AnimationUtils.loadAnimation(context, animationRes)
            binding.rightImage.startAnimation(animation)
            wobbling = true
            // Starts the wobble chain directly, without startWobble's 2–4 s delay.
            FuelGaugeView.handler.postDelayed(wobbleRunnable, 3000)
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Saves and restores only this view's own state, not its children's.
        super.dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchFreezeSelfOnly(container)
    }


    private inner class WobbleRunnable : Runnable {
        override fun run() {
            if (!isAttachedToWindow) return
            // swing falls in [0, 10), so a value of 6 rotates 0, then -6, then 6 degrees.
            val swing = random.nextFloat() * 10F
            val animator = ObjectAnimator.ofFloat(binding.rightImage, "rotation", 0F, -swing, swing)
            animator.duration = 2000
            animator.interpolator = WiggleInterpolator(1f, 5)

            // The pivot is set to the bottom centre, so the image rocks about its base.
            binding.rightImage.pivotX = binding.rightImage.width*0.5F
            binding.rightImage.pivotY = binding.rightImage.height.toFloat()

            animator.start()


            // The runnable reschedules itself every 2–4 s until stopWobble removes it or the view is
            // detached.
            FuelGaugeView.handler.postDelayed(this, 2000 + random.nextInt(2000).toLong())
        }
    }

    fun startWobble() {
        // Removes any pending post first, so two reposting chains never run at once.
        stopWobble()
        wobbling = true
        FuelGaugeView.handler.postDelayed(wobbleRunnable, 2000 + random.nextInt(2000).toLong())
    }

    fun stopWobble() {
        wobbling = false
        FuelGaugeView.handler.removeCallbacks(wobbleRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wobbling) {
            startWobble()
        }
    }

    override fun onDetachedFromWindow() {
        FuelGaugeView.handler.removeCallbacks(wobbleRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Works only from 0 or 90: 0 goes to -90 and 90 goes back to 0.
     */
    fun tiltLeft() {
        if (angle >= 0) {
            stepAngleDown()
        }
    }

    fun tiltRight() {
        if (angle <= 0) {
            stepAngleUp()
        }
    }

    /**
     * At 0 nothing happens; otherwise a single step reaches 0.
     */
    fun returnToZero() {
        if (angle > 0) {
            stepAngleDown()
        } else if (angle < 0) {
            stepAngleUp()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpecH = heightMeasureSpec
        if(maxHeight > 0) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            when(mode) {
                // If maxHeight is 525 px, AT_MOST 800 becomes AT_MOST 525, while AT_MOST 300 stays
                // at 300.
                MeasureSpec.AT_MOST -> {
                    measureSpecH = MeasureSpec.makeMeasureSpec(
                        minOf(size, maxHeight),
                        MeasureSpec.AT_MOST
                    )
                }
                MeasureSpec.EXACTLY -> {
                    measureSpecH = MeasureSpec.makeMeasureSpec(
                        minOf(size, maxHeight),
                        MeasureSpec.EXACTLY
                    )
                }
                MeasureSpec.UNSPECIFIED -> {
                   // With no parent limit, the view may still grow only up to maxHeight.
                   measureSpecH = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, measureSpecH)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is FuelGaugeSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Resets angle and replays the step, so it repeats the animation and wobble. For example,
        // a saved 90 runs stepAngleUp from 0, and with previousAngle 0 that picks rotate_up.
        angle = 0
        if (state.angle > 0) {
            stepAngleUp()
        }
        if (state.angle < 0) {
            stepAngleDown()
        }
    }


    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        val ss = FuelGaugeSavedState(superState)
        ss.angle = angle

        return ss
    }

    /**
     * angle is written after the superclass data and read back in the same order.
     */
    class FuelGaugeSavedState : View.BaseSavedState {
        var angle: Int = 0

        private constructor(inParcel: Parcel) : super(inParcel) {
            angle = inParcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(angle)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FuelGaugeSavedState> = object : Parcelable.Creator<FuelGaugeSavedState> {

                override fun createFromParcel(inParcel: Parcel): FuelGaugeSavedState {
                    return FuelGaugeSavedState(inParcel)
                }

                override fun newArray(size: Int): Array<FuelGaugeSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        constructor(superState: Parcelable?) : super(superState)
    }

    companion object {
        /**
         * These are shared by all instances. Because the handler uses the main looper, the
         * runnables run on the UI thread.
         */
        private val random = Random()
        private val handler = Handler(Looper.getMainLooper())
    }
}

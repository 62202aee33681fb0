/*
 * Animates the right-hand image of an image pair between three positions: tilted left, centred and
 * tilted right. While idle, it makes the image wobble at random intervals. The position is held in
 * angle as -90, 0 or 90 and changes by 90 per step through stepLeft and stepRight. Each step
 * cancels the wobble and posts an AnimationRunnable, which plays the matching tilt or return
 * animation and restarts the wobble three seconds later. Each wobble then reschedules itself every
 * two to four seconds until stopWobble is called. The view's height is capped at 200dp, and only
 * the gauge's own angle survives a save and restore of state.
 */
package com.bp.bpmenz.payincarsn.views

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
import app.animation.WiggleInterpolator
import app.common.UiHelper
import app.databinding.ImagePairBinding
import app.res.AttrIds
import java.util.Random

class FuelGaugeView(context: Context, attrs: AttributeSet?) : PercentRelativeLayout(context, attrs) {
    private val binding: ImagePairBinding
    /**
     * Holds the angle from before the latest step call, and is set even when that call does not
     * move; AnimationRunnable reads it to choose a return animation.
     */
    private var previousAngle: Int = 0
    private var angle: Int = 0
    private val wobbleTask: WobbleRunnable
    private val maxHeight: Int = UiHelper.dpToPx(200f).toInt()

    init {
        wobbleTask = WobbleRunnable()
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImagePairBinding.inflate(inflater, this)
        clipChildren = false
    }

    /**
     * Moves one position left unless the angle is already -90: 90 becomes 0, and 0 becomes -90.
     */
    private fun stepLeft() {
        previousAngle = angle
        if (angle > -1) {
            angle -= 90
            stopWobble()
            mainHandler.post(AnimationRunnable())
        }
    }

    private fun stepRight() {
        previousAngle = angle
        if (angle < +1) {
            angle += 90
            stopWobble()
            mainHandler.post(AnimationRunnable())
        }
    }

    /**
     * Restores only this view's own state and not its children's; the angle comes back through
     * SavedState instead.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchFreezeSelfOnly(container)
    }

    /**
     * Removing any pending wobble first keeps a single wobble loop per view; the first wobble
     * starts after 2000–3999 ms.
     */
    fun startWobble() {
        stopWobble()
        val delay = 2000 + random.nextInt(2000)
        mainHandler.postDelayed(wobbleTask, delay.toLong())
    }

    fun stopWobble() {
        mainHandler.removeCallbacks(wobbleTask)
    }

    /**
     * Moves one position left only when the angle is 0 or 90; at -90 nothing happens.
     */
    fun nudgeLeft() {
        if (angle >= 0) {
            stepLeft()
        }
    }

    fun nudgeRight() {
        if (angle <= 0) {
            stepRight()
        }
    }

    fun showReady() = nudgeLeft()

    fun showFuelling() = nudgeRight()

    fun pause() = stopWobble()

    fun resume() = startWobble()

    /**
     * Steps one position back toward 0; at 0 it does nothing.
     */
    fun settle() {
        if (angle > 0) {
            stepLeft()
        } else if (angle < 0) {
            stepRight()
        }
    }

    /**
     * Caps the height at maxHeight while keeping the parent's mode, except that an unspecified
     * height becomes an AT_MOST bound. For example, with a maxHeight of 600 px, EXACTLY 900
     * becomes EXACTLY 600, AT_MOST 400 stays AT_MOST 400, and UNSPECIFIED becomes AT_MOST 600.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val maxSize = View.MeasureSpec.getSize(heightMeasureSpec)
            val h = when (View.MeasureSpec.getMode(heightMeasureSpec)) {
                View.MeasureSpec.AT_MOST -> View.MeasureSpec.makeMeasureSpec(
                    maxSize.coerceAtMost(maxHeight),
                    View.MeasureSpec.AT_MOST
                )

                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    View.MeasureSpec.AT_MOST
                )

                View.MeasureSpec.EXACTLY -> View.MeasureSpec.makeMeasureSpec(
                    maxSize.coerceAtMost(maxHeight),
                    View.MeasureSpec.EXACTLY
                )

                else -> measureSpec
            }
            measureSpec = h
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

    /**
     * States of any other type are passed to the superclass unchanged; only a SavedState carries
     * the angle.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        this.angle = state.angle
        if (this.angle > 0) {
            stepRight()
        }
        if (this.angle < 0) {
            stepLeft()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.angle = this.angle
        return savedState
    }

    /**
     * angle is written after the superclass data and read back in the same order by the parcel
     * constructor, so both sides must change together or restored state is corrupted.
     */
    class SavedState : BaseSavedState {
        var angle: Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(angle)
        }

        constructor(superState: Parcelable?) : super(superState)

        private constructor(inParcel: Parcel) : super(inParcel) {
            this.angle = inParcel.readInt()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(inParcel: Parcel): SavedState = SavedState(inParcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    private inner class AnimationRunnable internal constructor() : Runnable {
        private val animationRes: Int

        /**
         * This runs when the runnable is created, at post time, so the animation is chosen from
         * the angles at that moment. Leaving 90 plays returnFromRight and leaving -90 plays
         * returnFromLeft. Leaving 0 tilts right if the new angle is positive, and tilts left
         * otherwise.
         */
        init {
            // Pick the animation from the angle the gauge is leaving and the direction it moves
            this.animationRes = when (previousAngle) {
                90 -> AttrIds.returnFromRight
                -90 -> AttrIds.returnFromLeft
                else -> when {
                    angle > 0 -> AttrIds.tiltRight
                    else -> AttrIds.tiltLeft
                }
            }
        }

        override fun run() {
            val animation = AnimationUtils.loadAnimation(
                context, animationRes
            )
            binding.rightImage.startAnimation(animation)
            // Restarts the idle wobble three seconds after the step animation starts; stepLeft and
            // stepRight cancelled it before posting this runnable.
            mainHandler.postDelayed(wobbleTask, 3000)
        }
    }

    private inner class WobbleRunnable internal constructor() : Runnable {
        override fun run() {
            // Rotates the right image from 0 to -wobble and then to +wobble degrees, where wobble
            // lies in [0, 10), around its bottom-centre point.
            val wobble = random.nextFloat() * 10
            val anim = ObjectAnimator.ofFloat(
                binding.rightImage, "rotation", 0f, -wobble, wobble
            )
            anim.duration = 2000
            val cycles = 5
            anim.interpolator =
                WiggleInterpolator(1f, cycles)
            binding.rightImage.pivotX = binding.rightImage.width * 0.5f
            binding.rightImage.pivotY = binding.rightImage.height.toFloat()
            anim.start()

            // Reschedules itself 2000–3999 ms later, so the loop keeps running until stopWobble
            // removes it.
            mainHandler.postDelayed(this, (2000 + random.nextInt(2000)).toLong())
        }
    }

    companion object {
        /**
         * Shared by every gauge; removeCallbacks with a view's own wobbleTask removes only that
         * view's pending wobbles.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        private val random = Random()
    }
}

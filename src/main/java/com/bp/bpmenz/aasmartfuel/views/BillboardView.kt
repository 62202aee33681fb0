package com.bp.bpmenz.aasmartfuel.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.bp.bpmenz.R

/**
 * Billboard shown as a Lottie animation that can jump or play to a target
 * frame, or fall back to a static image when there is no value to show.
 */
class BillboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    /**
     * True while the Lottie composition is loaded and false once the static drawable has replaced
     * it, so the composition is reloaded only when switching back.
     */
    private var AnimationSet = true

    init {
        // required to reference the correct assets location
        setImageAssetsFolder("aasf_billboard/images")
        setAnimation("aasf_billboard/data.json")
    }

    private fun ShowBillboardImage() {
        if (AnimationSet) {
            setImageResource(R.drawable.billboard)
            // Replacing the image drops the animation, so the flag must be cleared to force
            // setAnimation on the next frame request.
            AnimationSet = false
        }
    }

    fun setCents(EndFrameIsCents: Int) {
        // Only -1 means "no value"; any other number, including other negatives, is passed through
        // as a frame.
        if (EndFrameIsCents == -1) { // no value: show the static image
            ShowBillboardImage()
        } else {
            if (!AnimationSet) {
                setAnimation("aasf_billboard/data.json")
                AnimationSet = true
            }
            setFrame(EndFrameIsCents)
        }
    }

    fun PlayToFrame(EndFrameIsCents: Int) {
        if (EndFrameIsCents == -1) { // no value: show the static image
            ShowBillboardImage()
        } else {
            if (!AnimationSet) {
                setAnimation("aasf_billboard/data.json")
                AnimationSet = true
            }
            // Play from the current position up to the target frame, faster for larger targets
            setMaxFrame(EndFrameIsCents)
            // Speed scales with the target, e.g. frame 50 plays at 1.5x and frame 10 at 0.3x; a
            // target of 0 gives speed 0.
            setSpeed((0.03f * EndFrameIsCents))
            playAnimation()

            // Snap to the exact end frame once the animation finishes
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The listener captures this call's target, so the end frame it snaps to is
                    // the one requested here.
                    setFrame(EndFrameIsCents)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }
}

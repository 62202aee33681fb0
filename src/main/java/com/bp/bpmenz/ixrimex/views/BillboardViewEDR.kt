/*
 * Shows an amount in cents on a Lottie billboard by using the cents value as the animation frame
 * number. setCents jumps straight to that frame, while animateToCents plays up to it and pins the
 * frame when playback ends. Both route -1 through resetCents to frame 0, and animateToCents also
 * treats 0 that way.
 */
package com.bp.bpmenz.ixrimex.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class BillboardViewEDR @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var cents: Int = 0
    private var animationFile: String = "edr_billboard/data.json"
    private var animationLoaded: Boolean = true

    init {
        setAnimation("edr_billboard/data.json")
    }

    private fun resetCents() {
        setCents(0)
    }

    /**
     * Any value other than -1 is used directly as the frame, so 37 shows frame 37; -1 re-enters
     * once with 0.
     */
    fun setCents(cents: Int) {
        when (cents) {
            -1 -> resetCents()
            else -> {
                if (!animationLoaded) {
                    setAnimation(animationFile)
                    animationLoaded = true
                }
                this.cents = cents
                frame = cents
            }
        }
    }

    fun animateToCents(targetCents: Int) {
        when (targetCents) {
            -1, 0 -> {
                resetCents()
            }

            else -> {
                if (!animationLoaded) {
                    setAnimation(animationFile)
                    animationLoaded = true
                }
                this.cents = targetCents
                // Capping the max frame stops playback at the target rather than at the
                // animation's last frame.
                setMaxFrame(targetCents)
                // Speed scales with the target, so a target of 50 plays at 5x and a target of 8 at
                // 0.8x.
                speed = targetCents * 0.1f
                playAnimation()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The end handler pins the view on the exact target frame.
                        frame = targetCents
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }


    companion object


}

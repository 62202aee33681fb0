/*
 * Lottie view that shows a billboard animation, chosen by delivery option, held or played up to a
 * frame number taken from a cents value. setCents jumps straight to that frame, and playToFrame
 * animates up to it. Both store the frame in lastFrame, so onVisibilityChanged can replay it when
 * the view becomes visible again. A value of -1 swaps the animation for a static placeholder
 * image, and the next real value reloads the animation.
 */
package com.bp.bpmenz.aasmartfuel.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.payment.display.DeliveryOption
import app.res.DrawableIds
import com.airbnb.lottie.LottieAnimationView

class BillboardViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    type: DeliveryOption? = DeliveryOption.TODAY
): LottieAnimationView(context, attrs, defStyleAttr) {

    private var lastFrame = 0
    /**
     * This is true while the animation is loaded and false once the placeholder image has replaced
     * it, so each swap happens only once.
     */
    private var showingPlaceholder = true
    private var path: String

    init {
        // A null type or TODAY both lead to the today animation.
        path = when (type) {
            DeliveryOption.IN_STORE -> "aasf_billboard_new/aasf_bg_in_store.json"
            DeliveryOption.IN_APP -> "aasf_billboard_new/aasf_bg_in_app.json"
            else -> "aasf_billboard_new/aasf_bg_today.json"
        }
        imageAssetsFolder = "aasf_billboard_new/images"
        setAnimation(path)
    }

    private fun showPlaceholder() {
        if (showingPlaceholder) {
            setImageResource(DrawableIds.billboardPlaceholder)
            showingPlaceholder = false
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // We only want to play the animation if this card is actively showing
        if (visibility == View.VISIBLE && lastFrame > 0) {
            playToFrame(lastFrame)
        }
    }

    fun setCents(cents: Int) {
        if (cents == -1) {
            showPlaceholder()
        } else {
            if (!showingPlaceholder) {
                setAnimation(path)
                showingPlaceholder = true
            }

            lastFrame = cents
            frame = cents
        }
    }

    fun playToFrame(frame: Int) {
        if (frame == -1) {
            showPlaceholder()
        } else {
            if (!showingPlaceholder) {
                setAnimation(path)
                showingPlaceholder = true
            }

            lastFrame = frame
            setMaxFrame(frame)
            // Speed grows with the target: frame 50 plays at 5.0 and frame 200 at 20.0. When
            // playback ends, the frame is held at the target.
            speed = frame.toFloat() * 0.10f
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    setFrame(frame)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    companion object

}

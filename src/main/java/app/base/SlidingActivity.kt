/*
 * Gives a full-screen activity an entry animation in which a background view fades in and a
 * sliding view rises from below, and plays the reverse before finishing. Subclasses must call
 * afterBindingInitialised during onCreate once both views exist. That call waits for layout, puts
 * the views in their start state and starts the entry animation, and onStart throws if it was
 * skipped.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager

/**
 * Activity that implements the common transaction for animating in / out
 * using a the Entry animation
 */
abstract class SlidingActivity : BaseActivity() {

    private var bindingInitialised: Boolean = false
    companion object {

        /**
         * Fades the incoming screen in without animating the outgoing one, and exitTransition does
         * the reverse when finishing.
         */
        fun Activity.enterTransition() {
            overridePendingTransition(android.R.anim.fade_in, 0)
        }

        fun Activity.exitTransition() {
            overridePendingTransition(0, android.R.anim.fade_out)
        }
    }

    abstract val backgroundView: View?
    abstract val slidingView: View?

    /**
     * Starts the Entry Animation
     */
    private fun startEntryAnimation() {
        val background = backgroundView
        val sliding = slidingView
        if (background != null && sliding != null) {
            // After a 50 ms delay the background fades in over 150 ms, then the sliding view moves
            // up over the next 150 ms, so the entry ends about 350 ms after posting.
            Handler().postDelayed({
                background.animate().alpha(1f).setDuration(150).start()
                sliding.alpha = 1f
                sliding
                    .animate()
                    .translationY(0f)
                    .setStartDelay(150)
                    .setDuration(150)
                    .start()
            }, 50)
        }
    }

    override fun finish() {
        val background = backgroundView
        val sliding = slidingView
        if (background != null && sliding != null) {
            // This reverses the entry: the view slides down by its own height over 150 ms and the
            // background fades afterwards, with the real finish running only in the fade's end
            // action about 300 ms later.
            sliding
                .animate()
                .translationY(sliding.height.toFloat())
                .setDuration(150)
                .start()
            background
                .animate()
                .alpha(0f)
                .setDuration(150)
                .setStartDelay(150)
                .withEndAction {
                    super.finish()
                    exitTransition()
                }
                .start()
        } else {
            // When either view is null, the activity finishes at once with no custom transition.
            super.finish()
        }
    }

    /**
     * requestWindowFeature must run before any content is set on the window, so it comes before
     * super.onCreate and the subclass's own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Go Full Screen
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onStart() {
        super.onStart()
        if (!bindingInitialised) {
            throw RuntimeException("afterBindingInitialised must be called in onCreate")
        }
    }

    protected fun afterBindingInitialised() {
        bindingInitialised = true
        val background = backgroundView
        val sliding = slidingView
        if (background != null && sliding != null) {
            // The nested listeners wait for the background and then the sliding view to be laid
            // out, so sliding.height is measured, and each listener removes itself so it runs
            // once. With a height of 800 px, the view starts at translationY 800 and animates to
            // 0.
            background.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    background.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sliding.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            sliding.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            background.alpha = 0f
                            sliding.translationY = sliding.height.toFloat()
                            startEntryAnimation()
                        }
                    })
                }
            })
        } else {
            throw RuntimeException("afterBindingInitialised called when ::getBackgroundView or ::getSlidingView return null")
        }
    }
}

/*
 * Turns an InterpolatorType into a new Android interpolator and sets it on the Animator, so
 * callers choose easing by enum value instead of building interpolators themselves.
 */
package animation

import android.animation.Animator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

/**
 * Each call creates a fresh interpolator and replaces any interpolator the animator already had;
 * the overshoot and accelerate variants use their default constructors.
 */
fun Animator.applyInterpolator(interpolatorType: InterpolatorType) {
    when (interpolatorType) {
        InterpolatorType.NORMAL -> {
            interpolator = LinearInterpolator()
        }
        InterpolatorType.ACCELERATE -> {
            interpolator = AccelerateInterpolator()
        }
        InterpolatorType.BOUNCE -> {
            interpolator = BounceInterpolator()
        }
        InterpolatorType.OVERSHOOT -> {
            interpolator = OvershootInterpolator()
        }
    }
}

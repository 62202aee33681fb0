/*
 * Wraps three lambdas in an AnimatorListenerAdapter added to the animator; each call adds another
 * listener. On cancel, Android calls onAnimationCancel and then onAnimationEnd.
 */
package extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

object AnimatorListeners {

    fun addListeners(animator: Animator, onStart: () -> Unit, onEnd: () -> Unit, onCancel: () -> Unit) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = onStart()
            override fun onAnimationEnd(animation: Animator) = onEnd()
            override fun onAnimationCancel(animation: Animator) = onCancel()
        })
    }
}

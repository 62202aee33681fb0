/*
 * Keeps a sliding view at its target y when its animation stops, and notifies the activity when it
 * ends.
 */
package com.bp.bpmenz.feedback

import android.animation.Animator
import android.view.View

internal class SlideAnimatorListener(
  private val view: View,
  private val targetY: Float,
  private val activity: FeedbackActivity
) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationStart(animation: Animator) {}
  /**
   * A cancel snaps the view to the target without notifying the activity.
   */
  override fun onAnimationCancel(animation: Animator) {
    view.y = targetY
  }

  override fun onAnimationEnd(animation: Animator) {
    view.y = targetY
    activity.onSlideAnimationEnd()
  }
}

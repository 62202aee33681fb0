/*
 * Lets a view be swiped horizontally to dismiss it. A down event records the start point and a
 * velocity tracker. Moves past the slop set swiping, then drag and fade the view. The up event
 * either slides the view off and collapses its height, or springs it back. A non-null tracker
 * marks a gesture in progress, and each end of a gesture resets the shared drag state.
 */
package ui.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SwipeDismissTouchListener(val view: View, private val callbacks: DismissCallbacks) : View.OnTouchListener {
	
	
	private val token: Any? = null

	/**
	 * Starts below 2 so the real width is read on a touch, and is read again while it stays under
	 * 2.
	 */
	private var viewWidth = 1

	private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
	private val minFlingVelocity = ViewConfiguration.get(view.context).scaledMinimumFlingVelocity.times(16)
	private val maxFlingVelocity = ViewConfiguration.get(view.context).scaledMaximumFlingVelocity

	private val animationDuration = view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

	private var downX = 0F
	private var downY = 0F
	private var swiping = false
	private var velocityTracker: VelocityTracker? = null
	/**
	 * Drag distance of the current swipe, added to each incoming event's location; swipeSlop holds
	 * the signed slop taken off the translation.
	 */
	private var translationOffset = 0F
	private var swipeSlop = 0

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouch( view: View, motionEvent: MotionEvent
	): Boolean {
		motionEvent.offsetLocation(translationOffset, 0F)

		if (viewWidth < 2) viewWidth = this.view.width

		when (motionEvent.actionMasked) {
			// Returning false lets the view's own handling still see the down event, for example
			// to start a click.
			MotionEvent.ACTION_DOWN -> {
				downX = motionEvent.rawX
				downY = motionEvent.rawY
				callbacks.onTouchDown()
				velocityTracker = VelocityTracker.obtain()
				velocityTracker?.addMovement(motionEvent)

				return false
			}

			MotionEvent.ACTION_CANCEL -> {
				velocityTracker ?: return false

				this.view
					.animate()
					.translationX(0F)
					.alpha(1F)
					.setDuration(animationDuration)
					.setListener(null)
				velocityTracker?.recycle()
				velocityTracker = null
				translationOffset = 0F
				downX = 0F
				downY = 0F
				swiping = false
			}

			MotionEvent.ACTION_UP -> {
				velocityTracker ?: return false
				val deltaX = motionEvent.rawX - downX
				var consumed = true

				velocityTracker?.apply {
					addMovement(motionEvent)
					computeCurrentVelocity(1000)

					val velocityX = xVelocity
					val absVelocityX = abs(velocityX)
					val absVelocityY = abs(yVelocity)
					var dismiss = false
					var dismissRight = false

					// Dismisses when dragged past half the width, so width 400 and deltaX -250
					// dismiss to the left. Otherwise, a fling counts only if it is within the
					// velocity range, more horizontal than vertical, and in the same direction as
					// the drag.
					if (abs(deltaX) > viewWidth / 2.0 && swiping) {
						dismiss = true
						dismissRight = deltaX > 0
					} else if (minFlingVelocity <= absVelocityX &&
						absVelocityX <= maxFlingVelocity &&
						absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping
					) {
						dismiss = velocityX < 0 == deltaX < 0
						dismissRight = xVelocity > 0
					}

					if (dismiss) {
						this@SwipeDismissTouchListener.view
							.animate()
							.translationX(if (dismissRight) viewWidth.toFloat() else (-viewWidth).toFloat())
							.alpha(0F)
							.setDuration(animationDuration)
							.setListener(object : AnimatorListenerAdapter() {
								
								override fun onAnimationEnd(animation: Animator) {
									collapseView()
								}
								
							})
					} else if (swiping) {
						this@SwipeDismissTouchListener.view
							.animate()
							.translationX(0F)
							.alpha(1F)
							.setDuration(animationDuration)
							.setListener(null)
					} else {
						// No swipe happened, so the up event is not consumed and the view can
						// still treat it as a tap.
						consumed = false
					}
					recycle()
					velocityTracker = null
					translationOffset = 0F
					downX = 0F
					downY = 0F
					swiping = false
				} ?: return false
				return consumed
			}
			
			MotionEvent.ACTION_MOVE -> {
				velocityTracker ?: return false

				velocityTracker?.addMovement(motionEvent)

				val deltaX = motionEvent.rawX - downX
				val deltaY = motionEvent.rawY - downY

				// A swipe starts once horizontal travel exceeds the slop and vertical travel is
				// under half of it. For example, deltaX 30 and deltaY 10 with slop 16 start one.
				// The parent is then asked not to intercept the rest of the gesture.
				if (abs(deltaX) > touchSlop && abs(deltaY) < abs(deltaX) / 2) {
					swiping = true
					swipeSlop = if (deltaX > 0) touchSlop else -touchSlop
					this.view.parent.requestDisallowInterceptTouchEvent(true)
					// Cancel the view's own touch handling once a horizontal swipe starts
					val cancelEvent = MotionEvent.obtain(motionEvent)
					cancelEvent.action = MotionEvent.ACTION_CANCEL or
							motionEvent.actionIndex.shl(MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					this.view.onTouchEvent(cancelEvent)
					cancelEvent.recycle()
				}

				if (swiping) {
					translationOffset = deltaX
					// Subtracting the signed slop stops the view from jumping by the slop
					// distance. Alpha reaches 0 at half the width, so width 400 and deltaX 100
					// give 0.5.
					this.view.translationX = deltaX - swipeSlop
					this.view.alpha = max(0F, min(1F, 1F - 2F * abs(deltaX) / viewWidth))

					return true
				}
			}
			
			else -> return false
		}
		return false
	}
	
	/**
	 * Shrinks the height to 1 frame by frame through the layout params. It then reports the
	 * dismissal, and only after that restores alpha, translation and height.
	 */
	private fun collapseView() {
		val lp = this.view.layoutParams
		val originalHeight = this.view.height
		val animator = ValueAnimator
			.ofInt(originalHeight, 1)
			.setDuration(animationDuration)
		
		animator.addListener(object : AnimatorListenerAdapter() {
			
			override fun onAnimationEnd(animation: Animator) {
				callbacks.onDismiss()
				this@SwipeDismissTouchListener.view.alpha = 1F
				this@SwipeDismissTouchListener.view.translationX = 0F
				lp.height = originalHeight
				this@SwipeDismissTouchListener.view.layoutParams = lp
			}
			
		})
		
		animator.addUpdateListener {
			lp.height = it.animatedValue as Int
			this.view.layoutParams = lp
		}

		animator.start()
	}

	interface DismissCallbacks {
		fun onTouchDown()
		
		fun onDismiss()
	}
}

/*
 * Tracks one touch gesture on a RecyclerView row, from down to up or cancel. onInterceptTouchEvent
 * records the row under the finger and claims the gesture once the sideways movement passes the
 * touch slop and clearly outweighs the vertical; onTouchEvent then moves and fades the row and, on
 * release, either animates it off screen and reports it or slides it back. The start coordinates,
 * row, position and velocity tracker are shared by both methods and cleared by reset.
 */
package app.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets the user swipe a row of [recyclerView] sideways. A fling dismisses it through
 * [SwipeCallbacks.onDismissed]; a drag past half the row width through [SwipeCallbacks.onSwiped].
 */
class SwipeDismissRecyclerViewTouchListener(
    private val recyclerView: RecyclerView,
    private val callbacks: SwipeCallbacks
) : RecyclerView.OnItemTouchListener {

    interface SwipeCallbacks {
        fun canDismiss(position: Int): Boolean
        fun onDismissed(recyclerView: RecyclerView, reverseSortedPositions: IntArray)
        fun onSwiped(recyclerView: RecyclerView, reverseSortedPositions: IntArray)
        fun canSwipe(position: Int): Boolean
    }

    private val config = ViewConfiguration.get(recyclerView.context)
    private val slop = config.scaledTouchSlop
    /**
     * Sixteen times the system minimum fling velocity, so only a fast flick counts as a fling.
     */
    private val minFlingVelocity = config.scaledMinimumFlingVelocity * 16
    private val animationTime =
        recyclerView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var downView: View? = null
    private var downPosition = RecyclerView.NO_POSITION
    private var velocityTracker: VelocityTracker? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downView = rv.findChildViewUnder(e.x, e.y)
                // A touch over no child, or over a row without an adapter position, gives
                // NO_POSITION and the gesture is ignored.
                downPosition = downView?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                if (downPosition == RecyclerView.NO_POSITION || !callbacks.canSwipe(downPosition)) {
                    downView = null
                    return false
                }
                downX = e.rawX
                downY = e.rawY
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(e) }
            }
            MotionEvent.ACTION_MOVE -> {
                if (downView == null) return false
                velocityTracker?.addMovement(e)
                val deltaX = e.rawX - downX
                // Example: with a slop of 8 px, moving 20 px sideways and 9 px down claims the
                // gesture because 9 is below 10; 11 px down leaves it to the list.
                if (abs(deltaX) > slop && abs(e.rawY - downY) < abs(deltaX) / 2) {
                    swiping = true
                    // Keeps parent views from taking the gesture over once the swipe has started.
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            // Resetting here covers gestures that end before being claimed, which onTouchEvent
            // never sees.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> reset()
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Without a recorded row and tracker the event belongs to no swipe and is dropped.
        val view = downView ?: return
        val tracker = velocityTracker ?: return
        tracker.addMovement(e)
        val deltaX = e.rawX - downX
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (swiping) {
                view.translationX = deltaX
                // Alpha falls linearly with distance: on a 400 px row, a 100 px drag gives 0.75
                // and a 400 px drag gives 0.
                view.alpha = 1f - abs(deltaX) / view.width
            }
            MotionEvent.ACTION_UP -> {
                // A unit of 1000 gives the velocity in pixels per second.
                tracker.computeCurrentVelocity(1000)
                val velocityX = tracker.xVelocity
                // A fling counts only when it points the same way as the drag so far, so flicking
                // back toward the start does not dismiss.
                val flung = abs(velocityX) >= minFlingVelocity && (velocityX < 0) == (deltaX < 0)
                // Width is halved in integers: for a 401 px row the half is 200, so a drag of 201
                // px qualifies.
                val dragged = abs(deltaX) > view.width / 2
                // Copied because reset clears downPosition before the animation listener runs.
                val position = downPosition
                if ((flung || dragged) && callbacks.canDismiss(position)) {
                    // The row leaves toward the side it was dragged to; a deltaX of exactly zero
                    // sends it left.
                    val toX = if (deltaX > 0) view.width.toFloat() else -view.width.toFloat()
                    view.animate().translationX(toX).alpha(0f).setDuration(animationTime)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Clearing the listener stops later animations on this view from
                                // running this callback again; translation and alpha are restored
                                // before the callbacks are told.
                                view.animate().setListener(null)
                                view.translationX = 0f
                                view.alpha = 1f
                                // A fling reports onDismissed; a drag past half the width without
                                // a fling reports onSwiped.
                                if (flung) callbacks.onDismissed(recyclerView, intArrayOf(position))
                                else callbacks.onSwiped(recyclerView, intArrayOf(position))
                            }
                        })
                } else {
                    view.animate().translationX(0f).alpha(1f).setDuration(animationTime).setListener(null)
                }
                reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                view.animate().translationX(0f).alpha(1f).setDuration(animationTime).setListener(null)
                reset()
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun reset() {
        // The tracker goes back to the system pool and is nulled so it is not used after release.
        velocityTracker?.recycle()
        velocityTracker = null
        downView = null
        downPosition = RecyclerView.NO_POSITION
        swiping = false
    }
}

package viewanimation

import android.view.View

/**
 * A view slide: in from, or out to, one side (DIRECTION_LEFT 1, RIGHT 2, UP 3, DOWN 4) by the
 * view's own size. The listener runs when the slide ends.
 */
abstract class ViewAnimation(val view: View) {
    protected var direction = DIRECTION_LEFT
    protected var duration = 500L
    protected var listener: ((ViewAnimation) -> Unit)? = null

    abstract fun animate()

    protected fun offsetX() = when (direction) {
        DIRECTION_LEFT -> -view.width.toFloat()
        DIRECTION_RIGHT -> view.width.toFloat()
        else -> 0f
    }

    protected fun offsetY() = when (direction) {
        DIRECTION_UP -> -view.height.toFloat()
        DIRECTION_DOWN -> view.height.toFloat()
        else -> 0f
    }

    companion object {
        const val DIRECTION_LEFT = 1
        const val DIRECTION_RIGHT = 2
        const val DIRECTION_UP = 3
        const val DIRECTION_DOWN = 4
    }
}

class SlideInAnimation(view: View) : ViewAnimation(view) {
    fun setDirection(direction: Int) = apply { this.direction = direction }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setListener(listener: (ViewAnimation) -> Unit) = apply { this.listener = listener }

    override fun animate() {
        view.translationX = offsetX()
        view.translationY = offsetY()
        view.animate().translationX(0f).translationY(0f).setDuration(duration)
            .withEndAction { listener?.invoke(this) }.start()
    }
}

class SlideOutAnimation(view: View) : ViewAnimation(view) {
    fun setDirection(direction: Int) = apply { this.direction = direction }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setListener(listener: (ViewAnimation) -> Unit) = apply { this.listener = listener }

    override fun animate() {
        view.animate().translationX(offsetX()).translationY(offsetY()).setDuration(duration)
            .withEndAction {
                // Put back in place, so the view shows where it was when it is next made visible.
                listener?.invoke(this)
                view.translationX = 0f
                view.translationY = 0f
            }.start()
    }
}

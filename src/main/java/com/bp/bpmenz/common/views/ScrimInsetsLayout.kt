/*
 * Lets content draw behind the system bars and paints a scrim over the four inset areas.
 * onApplyWindowInsets records the inset sizes and requests a redraw. draw paints the children
 * first, then the scrim bands over them in screen-fixed positions.
 */
package com.bp.bpmenz.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A FrameLayout that lets its content draw behind the system bars and paints a scrim over the
 * inset areas (status bar on top, navigation bar below and at the sides).
 */
class ScrimInsetsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Single drawable reused for all four bands; only its bounds change between draws.
     */
    private val insetForeground: Drawable? = ColorDrawable(Color.parseColor("#44000000"))
    /**
     * Null until the first insets are dispatched; draw paints no scrim until then.
     */
    private var insets: Rect? = null
    /**
     * Reused for each band so draw allocates nothing per frame.
     */
    private val tempRect = Rect()

    init {
        // Starts as a non-drawing container, since there are no insets to paint yet.
        setWillNotDraw(true)
    }

    override fun onApplyWindowInsets(windowInsets: WindowInsets): WindowInsets {
        insets = Rect(
            windowInsets.systemWindowInsetLeft, windowInsets.systemWindowInsetTop,
            windowInsets.systemWindowInsetRight, windowInsets.systemWindowInsetBottom
        )
        setWillNotDraw(insets!!.isEmpty || insetForeground == null)
        // Redraws on the next animation frame so the scrim follows the new inset sizes.
        postInvalidateOnAnimation()
        return super.onApplyWindowInsets(windowInsets)
    }

    override fun draw(canvas: Canvas) {
        // Children draw first, so the scrim lands on top of them.
        super.draw(canvas)
        val inset = insets ?: return
        val foreground = insetForeground ?: return
        val sc = canvas.save()
        // The canvas is in scrolled content coordinates; translating by the scroll offset keeps
        // the bands fixed to the view's edges.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        // Top band, full width. For example, with width 1080, height 2340, top 63 and bottom 126,
        // the top band covers y 0 to 63.
        tempRect.set(0, 0, width, inset.top)
        foreground.bounds = tempRect
        foreground.draw(canvas)
        // Bottom band, full width; in the same example it covers y 2214 to 2340.
        tempRect.set(0, height - inset.bottom, width, height)
        foreground.bounds = tempRect
        foreground.draw(canvas)
        // The side bands run only between the top and bottom bands, so the translucent corners are
        // not painted twice; a zero left inset gives an empty band.
        tempRect.set(0, inset.top, inset.left, height - inset.bottom)
        foreground.bounds = tempRect
        foreground.draw(canvas)
        tempRect.set(width - inset.right, inset.top, width, height - inset.bottom)
        foreground.bounds = tempRect
        foreground.draw(canvas)
        // Undoes the translate so later drawing by the parent is unaffected.
        canvas.restoreToCount(sc)
    }
}

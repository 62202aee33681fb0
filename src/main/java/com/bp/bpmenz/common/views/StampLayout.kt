package com.bp.bpmenz.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res.AppResourceIds

/**
 * A row of loyalty stamps; each stamp is placed after the one added before it.
 */
class StampLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * Adds one stamp after previousView (or at the start when it is null), spaced by the dimension
     * spacingRes; attachToEnd pins it to the end of the row. Returns the added view.
     */
    fun addStamp(drawable: Drawable, previousView: View?, attachToEnd: Boolean, spacingRes: Int): View {
        val stamp = ImageView(context)
        stamp.id = View.generateViewId()
        stamp.setImageDrawable(drawable.constantState?.newDrawable()?.mutate() ?: drawable)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (previousView != null) {
            params.addRule(END_OF, previousView.id)
            params.marginStart = resources.getDimensionPixelSize(spacingRes)
        }
        if (attachToEnd) {
            params.addRule(ALIGN_PARENT_END)
        }
        addView(stamp, params)
        return stamp
    }

    fun addStampView(drawable: Drawable, previousView: View?, attachToEnd: Boolean, spacingRes: Int): View =
        addStamp(drawable, previousView, attachToEnd, spacingRes)

    /** Draws total stamps, the first filledCount of them with filled and the rest with empty. */
    fun setStamps(filled: Drawable, empty: Drawable, total: Int, filledCount: Int) {
        var previousView: View? = null
        for (i in 0 until total) {
            previousView = addStamp(
                if (i < filledCount) filled else empty, previousView, false, AppResourceIds.DimenIds.stampSpacing
            )
        }
    }

    fun showStamps(empty: Drawable, filled: Drawable, total: Int, filledCount: Int) =
        setStamps(filled, empty, total, filledCount)
}

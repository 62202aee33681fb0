/*
 * Builds a StateListDrawable of two rounded ShapeDrawables differing only in fill. The first entry
 * whose states match wins, so the pressed entry must precede the empty catch-all. Each shape's
 * padding equals the blur radius, insetting the view's content by that much.
 */
package shadow

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View

/**
 * Sets a rounded background with a drop shadow: color normally, highlightColor while pressed.
 */
object ShadowHelper {

    fun setShadowBackground(style: ShadowStyle, view: View?, color: Int, highlightColor: Int, radiusX: Int, radiusY: Int) {
        // A null view leaves nothing changed.
        view ?: return
        val background = StateListDrawable()
        background.addState(intArrayOf(android.R.attr.state_pressed), shape(style, highlightColor, radiusX, radiusY))
        background.addState(intArrayOf(), shape(style, color, radiusX, radiusY))
        // Shadow layers on shapes are drawn in software only.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        view.background = background
    }

    private fun shape(style: ShadowStyle, color: Int, radiusX: Int, radiusY: Int): ShapeDrawable {
        // Eight values as x,y pairs for the four corners: radiusX 8 and radiusY 4 give
        // 8,4,8,4,8,4,8,4.
        val radii = FloatArray(8) { if (it % 2 == 0) radiusX.toFloat() else radiusY.toFloat() }
        return ShapeDrawable(RoundRectShape(radii, null, null)).apply {
            paint.color = color
            paint.setShadowLayer(style.shadowRadius.toFloat(), style.offsetX.toFloat(), style.offsetY.toFloat(), style.shadowColor)
            setPadding(style.shadowRadius, style.shadowRadius, style.shadowRadius, style.shadowRadius)
        }
    }
}

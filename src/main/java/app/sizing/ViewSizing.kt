package app.sizing

import android.view.View

object ViewSizing {

    /** Sizes the view as a square whose side is the given fraction of the screen width. */
    fun applyFraction(view: View, fraction: Double) {
        val side = (view.resources.displayMetrics.widthPixels * fraction).toInt()
        val params = view.layoutParams
        if (params != null) {
            params.width = side
            params.height = side
            view.layoutParams = params
        }
    }
}

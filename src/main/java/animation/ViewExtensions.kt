/*
 * Converts dp to pixels by screen density (8 dp at density 2.0 gives 16 px) and toggles view
 * visibility.
 */
package animation

import android.content.res.Resources
import android.view.View

fun View.dp2Px(dp: Float): Float {
    val r: Resources = resources
    return dp * r.displayMetrics.density
}

fun View.dp2Px(dp: Int): Float {
    val r: Resources = resources
    return dp * r.displayMetrics.density
}

/**
 * False means INVISIBLE, so the view still takes its layout space.
 */
fun View.visible(value: Boolean) {
    if (value) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.INVISIBLE
    }
}

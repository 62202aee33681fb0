package extensions

import android.view.View
import android.widget.TextView

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/** Puts the drawable at the start of the text, at its own size; the other sides are cleared. */
fun TextView.setDrawableStart(drawableRes: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

/** Puts the drawable at the end of the view's text, at its own size. */
fun setCompoundDrawableIds(view: TextView, drawableRes: Int) =
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)

/** Start and end drawables by resource id (0 for none). */
fun TextView.setCompoundDrawables(start: Int = 0, end: Int = 0) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, end, 0)

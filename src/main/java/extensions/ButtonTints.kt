package extensions

import android.content.res.ColorStateList
import android.widget.Button

/** Tints the button's background with [color]. */
fun Button.setTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/** Tints the button's background with [color], then runs [then]. */
fun Button.setTintAnimated(color: Int, then: () -> Unit) {
    setTint(color)
    then()
}

fun Button.changeBackgroundThen(color: Int, then: () -> Unit) = setTintAnimated(color, then)

fun Button.changeBackgroundWithAnimation(color: Int) = setTint(color)

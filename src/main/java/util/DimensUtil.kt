/*
 * Converts dp to pixels by passing the value straight to UiHelper.dpToPx.
 */
package util

import app.common.UiHelper

object DimensUtil {
    fun dpToPx(dp: Float): Float = UiHelper.dpToPx(dp)
}

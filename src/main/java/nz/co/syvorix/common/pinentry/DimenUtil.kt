package nz.co.syvorix.common.pinentry

import app.common.UiHelper

/**
 * Converts density-independent pixels with the app's display density.
 */
object DimenUtil {
    fun dpToPx(dp: Float): Float = UiHelper.dpToPx(dp)
}

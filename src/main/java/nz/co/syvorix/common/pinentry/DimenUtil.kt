package nz.co.syvorix.common.pinentry

import android.content.res.Resources

/**
 * Converts density-independent pixels with the system display density.
 */
object DimenUtil {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

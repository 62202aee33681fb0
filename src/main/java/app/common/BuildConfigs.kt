package app.common

import android.content.res.Resources

/**
 * Device-dependent drawing sizes.
 */
object BuildConfigs {

    /**
     * A map line width given in dp, in pixels.
     */
    fun lineWidth(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}

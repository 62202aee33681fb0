package app.ui.effects

import android.view.animation.Interpolator
import kotlin.math.min
import kotlin.math.pow

/**
 * A custom interpolator that results in a settling effect.
 */
internal object SettleInterpolator : Interpolator {
    /**
     * Starts near 1 and reaches 0 once input is 0.95 or more; at input 0.5, 1 - 0.55^8 is about
     * 0.992.
     */
    override fun getInterpolation(input: Float): Float =
        1 - min((input + 0.05f).pow(8), 1f)
}

package interpolation

import kotlin.math.PI
import kotlin.math.cos

/** Accelerates then decelerates (the cosine curve of AccelerateDecelerateInterpolator). */
class Interpolator : android.view.animation.Interpolator {
    override fun getInterpolation(input: Float): Float = (cos((input + 1) * PI) / 2.0 + 0.5).toFloat()
}

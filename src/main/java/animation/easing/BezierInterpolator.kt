/*
 * Maps an animation's time fraction to an eased value on a cubic Bezier curve from (0,0) to (1,1),
 * with the two given points as its control points. getInterpolation first solves x(t) = time for
 * the curve parameter t by Newton iteration, then evaluates y at that t. The coefficient fields
 * are shared scratch state that every sample rewrites, and slopeX reads whatever x coefficients
 * the latest sampleCurveX call left.
 */
package animation.easing

import android.graphics.PointF
import android.view.animation.Interpolator
import kotlin.math.abs

class BezierInterpolator(private val startPoint: PointF, private val endPoint: PointF) : Interpolator {
    private val cubicCoeff = PointF()
    private val quadCoeff = PointF()
    private val linearCoeff = PointF()

    init {
        // With both control x values in [0, 1], x(t) never decreases over t in [0, 1], so each
        // time has one t; y values are unchecked, which lets curves overshoot.
        require(!(startPoint.x < 0 || startPoint.x > 1)) { "startX value must be in the range [0, 1]" }
        require(!(endPoint.x < 0 || endPoint.x > 1)) { "endX value must be in the range [0, 1]" }
    }

    constructor(startX: Float, startY: Float, endX: Float, endY: Float) : this(PointF(startX, startY), PointF(endX, endY))

    constructor(startX: Double, startY: Double, endX: Double, endY: Double) : this(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat())

    private fun sampleCurveX(time: Float): Float {
        // Power-basis coefficients: control x values 0.29 and 0.24 give c = 0.87, b = -1.02, a =
        // 1.15, which sum to x(1) = 1.
        linearCoeff.x = 3 * startPoint.x
        quadCoeff.x = 3 * (endPoint.x - startPoint.x) - linearCoeff.x
        cubicCoeff.x = 1 - linearCoeff.x - quadCoeff.x
        return time * (linearCoeff.x + time * (quadCoeff.x + time * cubicCoeff.x))
    }

    private fun slopeX(t: Float): Float {
        // Derivative of x(t); correct only after sampleCurveX has set the x coefficients.
        return linearCoeff.x + t * (2 * quadCoeff.x + 3 * cubicCoeff.x * t)
    }

    protected fun sampleCurveY(time: Float): Float {
        linearCoeff.y = 3 * startPoint.y
        quadCoeff.y = 3 * (endPoint.y - startPoint.y) - linearCoeff.y
        cubicCoeff.y = 1 - linearCoeff.y - quadCoeff.y
        return time * (linearCoeff.y + time * (quadCoeff.y + time * cubicCoeff.y))
    }

    // Newton-Raphson refinement of the curve parameter t for the given x
    protected fun solveForT(time: Float): Float {
        // Starts from t = time and takes at most 13 Newton steps, stopping once x(t) is within
        // 0.001 of time.
        var resultT = time
        val nRefinementIterations = 14
        for (i in 1 until nRefinementIterations) {
            val currentX = sampleCurveX(resultT) - time
            if (abs(currentX) < 0.001) {
                break
            }
            resultT -= currentX / slopeX(resultT)
        }
        return resultT
    }

    override fun getInterpolation(time: Float): Float {
        return sampleCurveY(solveForT(time))
    }

    companion object {
        private val STANDARD_EASING = BezierInterpolator(0.29, 0.09, 0.24, 0.99)
        private val OVERSHOOT_EASING = BezierInterpolator(0.0, 1.34, 1.0, 1.81)
    }
}

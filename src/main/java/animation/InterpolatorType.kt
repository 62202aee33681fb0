/*
 * Four easing choices, valued 0 to 3, that applyInterpolator maps to interpolators.
 */
package animation

enum class InterpolatorType(val value: Int) {
    NORMAL(0),
    ACCELERATE(1),
    BOUNCE(2),
    OVERSHOOT(3)
}

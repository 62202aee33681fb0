/*
 * Rounds to nearest Int via Math.round, throwing on NaN first.
 */
package app.rounding

public fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

package app.util

/** Keeps a value within a closed range. */
object RangeUtils {
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

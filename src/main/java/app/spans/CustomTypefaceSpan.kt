package app.spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span which allows replacement of the [Typeface].
 *
 */
/**
 * @param family A font family name
 * @param newType The [android.graphics.Typeface] to apply
 */
class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        applyTypeface(ds, newType)
    }

    /**
     * Measuring must use the same typeface and fake styles as drawing, or widths and line breaks
     * would not match the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyTypeface(paint, newType)
    }

    /**
     * Apply the [Typeface]
     */
    private fun applyTypeface(paint: Paint, newTypeface: Typeface) {
        // A null typeface counts as plain style, so no faking is applied for it.
        val oldStyle = paint.typeface?.style ?: 0
        // Style bits the old typeface had but the new one lacks, e.g. old BOLD|ITALIC (3) with new
        // ITALIC (2) gives BOLD (1), so only bold is faked.
        val fake = oldStyle and newTypeface.style.inv()
        if ((fake and Typeface.BOLD) != 0) {
            paint.isFakeBoldText = true
        }

        if ((fake and Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants glyphs to imitate italic when the new typeface has no italic
            // style.
            paint.textSkewX = -0.25f
        }

        paint.typeface = newTypeface
    }

}

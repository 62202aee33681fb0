/*
 * Text span that sets a paint's typeface to a font resource for both measuring and drawing.
 */
package app.common

import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.res.ResourcesCompat

class FontSpan(private val context: Context, private val fontResourceId: Int) : MetricAffectingSpan() {
  private fun applyFont(paint: TextPaint) {
    paint.typeface = ResourcesCompat.getFont(context, fontResourceId)
  }

  override fun updateDrawState(tp: TextPaint?) {
    tp ?: return
    applyFont(tp)
  }

  /**
   * Using the same font while measuring keeps the laid-out widths in line with the drawn glyphs.
   */
  override fun updateMeasureState(tp: TextPaint) {
    applyFont(tp)
  }
}

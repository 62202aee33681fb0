/*
 * Draws a filled circular bullet in a paragraph's leading margin, only on the line where the span
 * starts. The margin is the bullet diameter plus the gap. For example, radius 4 and gap 10 give 18
 * px. The paint style is switched to FILL for the dot and restored afterwards, so the shared paint
 * is left as it was found.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(private val bulletRadius: Int, private val gapWidth: Int, private val color: Int): LeadingMarginSpan {
    // Cached circle used when drawing on a hardware-accelerated canvas
    private var path: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * bulletRadius + gapWidth
    }

    override fun drawLeadingMargin(
            canvas: Canvas,
            paint: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?
    ) {
        // The text must be Spanned. Comparing the span start with the line start limits the bullet
        // to the first line of the span.
        val st = (text as Spanned).getSpanStart(this)
        val s = paint.style
        paint.style = Paint.Style.FILL
        // Adjust the dot position so that it looks like the same as the bullet in the list.
        val dotPositionY = if (layout != null) {
            val line = layout.getLineForOffset(start)
            layout.getLineBaseline(line) - (2 * bulletRadius).toFloat()
        } else {
            (top + bottom) / 2.0f
        }

        val doDraw = st == start
        if (doDraw) {
            // dir is 1 or -1, so the centre lands one radius into the margin on the side the text
            // runs from.
            val dotPositionX = (x + dir * bulletRadius).toFloat()
            if (canvas.isHardwareAccelerated) {
                // The circle is built once around the origin and then translated, so
                // hardware-accelerated draws reuse one path.
                if (path == null) {
                    path = Path().apply {
                        addCircle(0.0f, 0.0f, bulletRadius.toFloat(), Path.Direction.CW)
                    }
                }

                canvas.save()
                canvas.translate(dotPositionX, dotPositionY)
                canvas.drawPath(path!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(dotPositionX, dotPositionY, bulletRadius.toFloat(), paint)
            }
        }

        paint.style = s
    }

    companion object
}

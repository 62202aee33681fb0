/*
 * Draws a span's text over a blurred copy of itself. On the first draw, or when x, y, canvas size
 * or text change, the text is rendered onto a transparent canvas-sized bitmap and blurred with
 * RenderScript into a cached bitmap. Every draw then paints the cached bitmap at the canvas origin
 * and the sharp text on top.
 */
package app.spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.style.ReplacementSpan
import androidx.core.content.res.ResourcesCompat
import app.common.UiHelper
import app.res.AppResourceIds
import kotlin.math.max
import kotlin.math.min

class BlurSpan(
        private val ctx: Context?,
        blurRadiusPx: Float = UiHelper.dpToPx(8f),
        private val typeface: Typeface? =
                ResourcesCompat.getFont(ctx!!, AppResourceIds.IntegerIds.defaultFont)
) : ReplacementSpan() {

    constructor(ctx: Context?, typeface: Typeface?) : this(ctx, UiHelper.dpToPx(8f), typeface)

    /**
     * Clamped to the range 0 to 25 px, so 40 becomes 25 and -3 becomes 0.
     */
    private val blurRadius = max(0f, min(BlurSpan.MAX_BLUR_RADIUS, blurRadiusPx))
    private var blurBitmap: Bitmap? = null
    /**
     * Holds the x, y, canvas width, canvas height and text that blurBitmap was built from.
     */
    private var blurKey: List<Any>? = null

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        typeface?.let { paint.typeface = it }
        // The blurred copy is reused on later draws while position, canvas size and text stay the same
        val key = listOf(x, y, canvas.width, canvas.height, text.subSequence(start, end).toString())
        // Any change in those values, such as the text scrolling to a new y, rebuilds the blur.
        if (blurBitmap == null || key != blurKey) {
            blurKey = key
            drawBlurred(canvas, text, start, end, x, y.toFloat(), paint)
        }
        // The bitmap covers the whole canvas, so drawing it at 0,0 puts the blurred glyphs exactly
        // under the sharp ones.
        canvas.drawBitmap(blurBitmap!!, 0f, 0f, paint)
        drawText(canvas, text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Only the width is reported; fm is left unchanged.
        return Math.round(measureTextWidth(paint, text, start, end))
    }

    private fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        canvas.drawText(text, start, end, x, y, paint)
    }

    private fun drawBlurred(
            can: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            y: Float,
            paint: Paint
    ) {
        // Full canvas size, so text drawn at x, y lands where it does on the real canvas.
        val blurredBitmap = Bitmap.createBitmap(can.width, can.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(blurredBitmap)
        drawText(c, text, start, end, x, y, paint)
        blurBitmap = Bitmap.createBitmap(blurredBitmap.width, blurredBitmap.height, Bitmap.Config.ARGB_8888)
        // A new RenderScript context is created per rebuild and destroyed once the result is
        // copied back.
        val rs = RenderScript.create(ctx)
        val input = Allocation.createFromBitmap(rs, blurredBitmap)
        val output = Allocation.createFromBitmap(rs, blurBitmap)
        // U8_4 matches the four 8-bit channels of ARGB_8888.
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        with(scriptIntrinsicBlur) {
            setInput(input)
            setRadius(blurRadius)
            forEach(output)
        }
        output.copyTo(blurBitmap)
        rs.destroy()
    }

    private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        return paint.measureText(text, start, end)
    }

    companion object {
        private const val MAX_BLUR_RADIUS = 25f
    }
}

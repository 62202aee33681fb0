/*
 * Draws a circular badge that fills the smaller side of its bounds, with an optional bold text and
 * a smaller regular subtext stacked and centred inside it. Text sizes are set in draw from the
 * current radius, so the same drawable scales to whatever bounds it is given, while its intrinsic
 * size stays fixed at 64dp. Alpha and colour filter are pushed to all three paints. The subclasses
 * only fix the constructor arguments.
 */
package drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A roundel: a filled circle across the bounds with its text centred. A subtext is drawn smaller,
 * above or below the text.
 */
open class RoundelDrawable(
    context: Context,
    private val text: String?,
    private val subtext: String? = null,
    private val subtextAbove: Boolean = false,
    fillColor: Int = Color.WHITE,
    textColor: Int = GREEN
) : Drawable() {

    /**
     * 64dp in pixels: at density 2 this is 128.
     */
    private val size = (64 * context.resources.displayMetrics.density).toInt()
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    /**
     * Copies textPaint's colour, centring and anti-aliasing, then switches to the regular face;
     * later changes to textPaint do not reach this copy.
     */
    private val subtextPaint = Paint(textPaint).apply { typeface = Typeface.DEFAULT }

    override fun draw(canvas: Canvas) {
        // Bounds of 100 by 60 give a radius of 30.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        canvas.drawCircle(cx, cy, radius, circlePaint)
        // With no text only the circle is drawn, and any subtext is skipped too.
        if (text.isNullOrEmpty()) return
        // With radius 30 the text is 24 px alone, or 18 px with a subtext, which is drawn at 9 px.
        textPaint.textSize = radius * if (subtext.isNullOrEmpty()) 0.8f else 0.6f
        subtextPaint.textSize = radius * 0.3f
        // Baselines are set so the text block (text plus subtext) is centred vertically.
        val textHeight = textPaint.descent() - textPaint.ascent()
        val subHeight = if (subtext.isNullOrEmpty()) 0f else subtextPaint.descent() - subtextPaint.ascent()
        // The block's top sits half the block's height above the centre, and each later line
        // starts where the one before it ends.
        var top = cy - (textHeight + subHeight) / 2
        if (!subtext.isNullOrEmpty() && subtextAbove) {
            canvas.drawText(subtext, cx, top - subtextPaint.ascent(), subtextPaint)
            top += subHeight
        }
        // Ascent is negative, so top - ascent puts the baseline one ascent below the line's top
        // edge.
        canvas.drawText(text, cx, top - textPaint.ascent(), textPaint)
        if (!subtext.isNullOrEmpty() && !subtextAbove) {
            canvas.drawText(subtext, cx, top + textHeight - subtextPaint.ascent(), subtextPaint)
        }
    }

    /**
     * Setting alpha on each paint replaces the alpha of the colour it was built with.
     */
    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
        subtextPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        subtextPaint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the corners outside the circle are left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    companion object {
        const val GREEN = 0xFF009900.toInt()
    }
}

/** An amount roundel, e.g. "$40" with a subtext. */
class AmountDrawable(context: Context, amountText: String?, subtext: String?, subtextShouldBeAbove: Boolean) :
    RoundelDrawable(context, amountText, subtext, subtextShouldBeAbove)

/** A pump number roundel. */
class PumpDrawable(context: Context, pumpNumber: String?) : RoundelDrawable(context, pumpNumber)

class PumpNumberDrawable(context: Context, pumpNumber: String?) : RoundelDrawable(context, pumpNumber)

/** The plain circle behind a roundel. */
class BackgroundDrawable(context: Context) : RoundelDrawable(context, null, fillColor = 0x1A000000)

class RoundelBackgroundDrawable(context: Context) : RoundelDrawable(context, null, fillColor = 0x1A000000)

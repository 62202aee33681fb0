package nz.co.syvorix.common.pinentry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that lays its text out as a row of equal pin fields; subclasses draw the fields.
 */
open class PinField(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {

    var numberOfFields = 4
    protected var singleFieldWidth = 0
    // -1 means unset: the default distance is used instead.
    protected var distanceInBetween = -1f
    protected val defaultDistanceInBetween: Float
        get() = (singleFieldWidth / (numberOfFields - 1)).toFloat()
    protected var yPadding = DimenUtil.dpToPx(10f)
    var lineThickness = DimenUtil.dpToPx(1f)
    protected var highLightThickness = lineThickness

    protected val fieldPaint = Paint().apply { strokeWidth = lineThickness; color = currentTextColor }
    protected val textPaint = Paint(paint)
    protected val hintPaint = Paint(paint)
    protected val highlightPaint = Paint().apply { strokeWidth = highLightThickness; color = highlightColor }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        singleFieldWidth = measuredWidth / numberOfFields
    }

    protected fun getCharAt(i: Int): Char? = text?.getOrNull(i)

    protected fun shouldHighlightAllFields() = false

    protected fun shouldDrawCursor() = isCursorVisible

    protected fun shouldDrawHint() = text.isNullOrEmpty() && !isFocused && !hint.isNullOrEmpty()

    protected fun drawCursor(canvas: Canvas?, x: Float, y: Float, length: Float, paint: Paint) {
        canvas?.drawLine(x, y, x, y - length, paint)
    }

    /**
     * Runs onHighlight for the field the next character goes into, while focused.
     */
    protected fun highlightCurrentField(currentPosition: Int, textLength: Int?, onHighlight: () -> Unit) {
        if (hasFocus() && currentPosition == (textLength ?: 0)) onHighlight()
    }
}

package nz.co.syvorix.common.pinentry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import nz.co.syvorix.common.R

/**
 * A PinField that has a line below each box. It is responsible for the drawing and design of the pin boxes but does not handle listeners for touch and clicks as it is only responsible for the drawing.
 */
class LinePinField/**
 * Constructor used when inflating this view, reading the LinePinField styleable attributes
 */
    (context: Context, attr: AttributeSet) : PinField(context, attr) {



    private val markWidth: Float
    private val highlightOffset: Float
    var bottomTextPaddingDp = 0f

    init {
        markWidth = DimenUtil.dpToPx(5f)
        highlightOffset = DimenUtil.dpToPx(2f)
        applyAttributes(attr)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        // The typed array must be recycled; finally ensures that even if reading throws.
        val attrTypedArray = getContext().theme.obtainStyledAttributes(attrs, R.styleable.LinePinField, 0, 0)
        try {
            // Stays 0 when the attribute is absent; getDimension returns pixels.
            bottomTextPaddingDp = attrTypedArray.getDimension(R.styleable.LinePinField_bottomTextPadding, bottomTextPaddingDp)
        }finally {
            attrTypedArray.recycle()
        }
    }


    /**
     * Draws the pin boxes and the characters in those boxes depending on their state.
     */
    override fun onDraw(canvas: Canvas) {
        for (i in 0 until numberOfFields) {
            val fieldStartPos = singleFieldWidth * i
            //Use the configured distanceInBetween unless it is unset (-1), else the default distance
            val distanceInBetween: Float = if (this.distanceInBetween != -1f) this.distanceInBetween else defaultDistanceInBetween
            // Each line is inset by half the gap on both sides, e.g. field width 100, gap 20:
            // second line spans 110..190.
            val lineStartPos: Float = fieldStartPos + distanceInBetween / 2
            val lineEndPos: Float = fieldStartPos + singleFieldWidth - distanceInBetween / 2
            val lineBottomPos: Float = height - yPadding

            val textXPos: Float = lineStartPos + (lineEndPos - lineStartPos) / 2
            // Raises the baseline above the line by its thickness, a quarter text size and
            // padding.
            val textYPos: Float = lineBottomPos - lineThickness - textPaint.textSize / 4 - bottomTextPaddingDp

            val currentCharacter: Any? = getCharAt(i)

            if (shouldHighlightAllFields() && hasFocus()) {
                canvas?.drawLine(lineStartPos, lineBottomPos, lineEndPos, lineBottomPos, highlightPaint)
            } else {
                canvas?.drawLine(lineStartPos, lineBottomPos, lineEndPos, lineBottomPos, fieldPaint)
            }

            if (currentCharacter != null) {
                canvas?.drawText(currentCharacter.toString(), textXPos, textYPos, textPaint)
            }

            // Cursor goes in the next empty field, index equal to text length; null text counts as
            // 0.
            if (hasFocus() && i == text?.length ?: 0 && shouldDrawCursor()) {
                drawCursor(canvas, textXPos, lineBottomPos - highlightOffset - highLightThickness - bottomTextPaddingDp, markWidth, highlightPaint)
            }

            // Drawn after the base line, so the highlight paints over it.
            highlightCurrentField(i, text?.length) {
                canvas?.drawLine(lineStartPos, lineBottomPos, lineEndPos, lineBottomPos, highlightPaint)
            }
        }
        if (shouldDrawHint()) {
            // CENTER makes x the text's midpoint, centring the hint in the view.
            hintPaint.textAlign = Paint.Align.CENTER
            canvas?.drawText(hint.toString(), (width / 2).toFloat(), (height / 2).toFloat(), hintPaint)
        }
    }

}

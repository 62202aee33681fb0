package com.bp.bpmenz.common.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import qr.QrCodeGenerator

/**
 * A QR code image with its code written underneath.
 */
class QrCodeAndNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val qrImage = ImageView(context)
    private val numberText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        numberText.gravity = Gravity.CENTER
        addView(qrImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(numberText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows image (by default the QR code of code) and code below it in the colour legendColourRes. */
    fun setCode(code: String, image: Bitmap? = QrCodeGenerator.generate(code), legendColourRes: Int) {
        qrImage.setImageBitmap(image)
        numberText.text = code
        numberText.setTextColor(ContextCompat.getColor(context, legendColourRes))
    }
}

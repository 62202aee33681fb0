package qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws QR codes with ZXing, and checks and normalizes the 13-digit key tag numbers they carry.
 * Each generate returns null for null content, or when it cannot be encoded or the size is not
 * positive.
 */
object QrCodeGenerator {

    val instance: QrCodeGenerator get() = this

    fun generate(value: String?, width: Int = 210, margin: Int = 2): Bitmap? =
        generate(value, width, margin, Color.BLACK)

    fun generate(data: String?, size: Int, margin: Int, foreground: Int): Bitmap? = if (data == null) null else try {
        val matrix = QRCodeWriter().encode(
            data, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to margin)
        )
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) foreground else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        null
    }

    fun generateBitmap(content: String?, size: Int, margin: Int = 0): Bitmap? =
        generate(content, size, margin, Color.BLACK)

    /** Drops the spaces the input fields insert for display. */
    fun normalize(text: String): String = text.replace(" ", "")

    fun encode(text: String): String = normalize(text)

    /** EAN-13 check: the weighted digit sum (1, 3, 1, 3...) is a multiple of 10. */
    fun isValid(number: String): Boolean {
        val digits = normalize(number)
        if (digits.length != 13 || !digits.all { it.isDigit() }) return false
        return digits.mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 1 else 3 }.sum() % 10 == 0
    }
}

/*
 * A Robolectric test of the QR code screen, started with a 16-digit number as the rewards card's
 * details would start it. It checks the number shown in groups of four. It then reads back the
 * code's bitmap from the image view and decodes it with ZXing, to show the code carries the
 * unspaced number.
 */
package com.bp.bpmenz.general

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The QR code screen as the rewards card's details start it: the code and the spaced number. */
@RunWith(RobolectricTestRunner::class)
class QrCodeTest {

    @Test
    fun theQrCodeCarriesTheNumberShownWithSpaces() = BackendSession().use {
        val screen = Robolectric.buildActivity(QrCodeActivity::class.java, QrCodeActivity.createIntent(
            RuntimeEnvironment.getApplication(), 0, "6014350000123456", "6014350000123456", null, null)).setup().get()
        // The test calls the focus callback by hand before reading the image, since Robolectric
        // does not give the window focus on its own.
        screen.onWindowFocusChanged(true)

        // The 16 digits are shown as four groups of four, separated by spaces.
        assertEquals("6014 3500 0012 3456", screen.findViewById<TextView>(R.id.secondInfoText)!!.text.toString())
        val bitmap = (screen.findViewById<ImageView>(R.id.infoIcon)!!.drawable as BitmapDrawable).bitmap
        // Copies the bitmap into an ARGB array of width × height pixels, the input
        // RGBLuminanceSource needs.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // `PURE_BARCODE` tells ZXing the image holds only the code, with no surrounding content to
        // search.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true))
        // The decoded text has no spaces, so the spacing is only in the text shown.
        assertEquals("6014350000123456", read.text)
    }
}

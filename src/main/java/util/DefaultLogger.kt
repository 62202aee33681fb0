package util

import android.graphics.Bitmap

/** Shows the fetched image itself as the large icon. */
class DefaultLogger : Logger {
    override fun a(bitmap: Bitmap): Bitmap = bitmap
}

package util

import android.graphics.Bitmap

/** What a notification's large icon shows of a fetched image. */
interface Logger {
    fun a(bitmap: Bitmap): Bitmap
}

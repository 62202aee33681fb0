package util

import android.graphics.Bitmap

/** What a notification's large icon shows of a fetched image. */
interface LargeIconTransformer {
    fun transform(bitmap: Bitmap): Bitmap
}

package util

import android.graphics.Bitmap

/** Shows the fetched image itself as the large icon. */
class DefaultLargeIconTransformer : LargeIconTransformer {
    override fun transform(bitmap: Bitmap): Bitmap = bitmap
}

package app.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import images.ImageFetcher
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the SDK's image fetches off the main thread. */
class Scheduler {

    /** The decoded image, or null when it can't be fetched or decoded. */
    suspend fun fetch(request: ImageFetcher.Request): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val connection = URL(request.url).openConnection()
            connection.useCaches = request.useCache
            request.headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.getInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}

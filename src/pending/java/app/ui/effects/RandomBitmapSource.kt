package app.ui.effects

import android.graphics.Bitmap
import java.util.Random
import m9.d_2
import n9.a_2
import n9.b_2

/**
 * A [d_2] that provides a random Bitmap image for each particle.
 *
 * Randomly selects from a list of image bitmaps on each emission to introduce visual variety.
 *
 */
internal class RandomBitmapSource(private val bitmaps: List<Bitmap?>) : d_2 {

    /**
     * Randomly selects one of the provided bitmap images for particle emission.
     *
     * @param random A Random instance used for selecting the image.
     * @return A [b_2] wrapping a single randomly selected Bitmap.
     */
    override fun a(random: Random): b_2 {
        // Select a random image from the provided list
        val randomImage = bitmaps[random.nextInt(bitmaps.size)]
        // The chosen entry may be null, since each drawable is converted with a null-safe call.
        return a_2(randomImage)
    }
}

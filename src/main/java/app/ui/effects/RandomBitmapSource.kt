package app.ui.effects

import android.graphics.Bitmap
import java.util.Random
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto

/**
 * A [ConfettoGenerator] that provides a random Bitmap image for each particle.
 *
 * Randomly selects from a list of image bitmaps on each emission to introduce visual variety.
 *
 */
internal class RandomBitmapSource(private val bitmaps: List<Bitmap?>) : ConfettoGenerator {

    /**
     * Randomly selects one of the provided bitmap images for particle emission.
     *
     * @param random A Random instance used for selecting the image.
     * @return A [BitmapConfetto] wrapping a single randomly selected Bitmap.
     */
    override fun generateConfetto(random: Random): Confetto {
        // Select a random image from the provided list
        val randomImage = bitmaps[random.nextInt(bitmaps.size)]
        // The chosen entry may be null, since each drawable is converted with a null-safe call.
        return BitmapConfetto(randomImage)
    }
}

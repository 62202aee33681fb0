/*
 * Forwards a bound drawable to the data-binding library's ImageView setter through one static
 * method; the private constructor blocks instances.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;

/** Binding helper for an ImageView's drawable. */
public final class ImageAdapters {
    private ImageAdapters() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }
}

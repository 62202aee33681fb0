/*
 * Two static helpers pass bound drawables to the data-binding library, one for any view's
 * background and one for an ImageView's drawable; a private constructor blocks instances.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/** Binding helpers for backgrounds and image drawables. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewBindingAdapter.setBackground(view, drawable);
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }
}

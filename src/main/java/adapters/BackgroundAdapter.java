/*
 * Passes a view and a bound drawable on to the data-binding library's background setter, which
 * sets the view's background.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/** Binding helper for a view's background drawable. */
public final class BackgroundAdapter {
    private BackgroundAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewBindingAdapter.setBackground(view, drawable);
    }
}

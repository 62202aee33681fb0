/*
 * Each helper maps one bound value onto a view; false visibility means GONE, so a hidden view
 * takes no layout space.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

/** Binding helpers for plain views: visibility and text. */
public final class ViewAdapters {
    private ViewAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setText(TextView view, CharSequence text) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
    }
}

/*
 * One static helper: false hides the view as GONE, so it takes no layout space.
 */
package app.adapters;

import android.view.View;

/** Binding helper for visibility. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

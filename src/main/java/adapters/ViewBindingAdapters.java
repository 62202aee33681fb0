package adapters;

import android.view.View;

/** Binding helpers that keep a view clear of the system bars by padding it. */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setTopOffset(View view, int topOffset) {
        view.setPadding(view.getPaddingLeft(), topOffset, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setBottomOffset(View view, int bottomOffset) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomOffset);
    }
}

package adapters;

import android.view.View;

/** Binding helper that gives an image its text as the content description. */
public final class ItemViewModel {
    private ItemViewModel() {
    }

    public static void setText(View view, CharSequence text) {
        view.setContentDescription(text);
    }
}

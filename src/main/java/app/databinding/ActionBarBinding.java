package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View binding for an included action bar layout; the layouts that include it read only its root.
 */
public final class ActionBarBinding {

    @NonNull
    private final View rootView;

    private ActionBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View view) {
        return new ActionBarBinding(view);
    }
}

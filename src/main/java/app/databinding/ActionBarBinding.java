package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for an included action bar layout; the layouts that include it read only its root.
 */
public final class ActionBarBinding {

    @NonNull
    private final View rootView;

    public final TextView titleView;

    private ActionBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(com.bp.bpmenz.R.id.titleView);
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

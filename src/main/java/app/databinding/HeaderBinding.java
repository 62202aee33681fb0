package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for an included header layout: its root and the card number text.
 */
public final class HeaderBinding {

    @NonNull
    private final View rootView;

    public final TextView tvCardNumber;

    private HeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvCardNumber = rootView.findViewById(com.bp.bpmenz.R.id.tvCardNumber);
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        return new HeaderBinding(view);
    }
}

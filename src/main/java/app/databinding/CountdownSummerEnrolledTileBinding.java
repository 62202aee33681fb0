package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;

/**
 * View binding for the countdown_summer_enrolled_tile layout: its root and the child views its callers read.
 */
public final class CountdownSummerEnrolledTileBinding {

    @NonNull
    private final LinearLayout rootView;


    private CountdownSummerEnrolledTileBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;

    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CountdownSummerEnrolledTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownSummerEnrolledTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.countdown_summer_enrolled_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownSummerEnrolledTileBinding bind(@NonNull View rootView) {
        return new CountdownSummerEnrolledTileBinding((LinearLayout) rootView);
    }
}

/*
 * View binding for a layout whose LinearLayout root holds one required TextView: inflate creates
 * the view tree and bind looks up the card-number view, throwing if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import viewbinding.ViewFinder;

/**
 * View binding for the view_aa_syvalio_card layout: its root and the child views its callers read.
 */
public final class AASyvalioCardViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCardNumber;

    private AASyvalioCardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardNumber) {
        this.rootView = rootView;
        this.tvCardNumber = tvCardNumber;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AASyvalioCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AASyvalioCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params; the view is added
        // separately below, and true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.view_aa_syvalio_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AASyvalioCardViewBinding bind(@NonNull View rootView) {
        int id = 0;
        // id is set before each lookup, so after a break it names the view that was missing, and
        // the initial 0 never reaches getResourceName.
        missingId: {
            id = R.id.tvCardNumber;
            TextView tvCardNumber = ViewFinder.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new AASyvalioCardViewBinding((LinearLayout) rootView, tvCardNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

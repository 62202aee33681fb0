/*
 * Inflates the stats_grid layout and holds typed references to its header, two row containers and
 * four text views. The inflate overloads build the view tree and hand it to bind. bind resolves
 * the seven children one by one and throws on the first absent one. The root is cast to
 * LinearLayout, so a root of another type fails with a ClassCastException.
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
 * View binding for the stats_grid layout: its root and the child views its callers read.
 */
public final class StatsGridBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView footerView;

    /**
     * Reached only through bind, after all seven lookups have returned non-null views.
     */
    private StatsGridBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull TextView titleView, @NonNull TextView valueView, @NonNull TextView captionView, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StatsGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater use it for the root's layout params, while false keeps
        // the root detached. Attaching is then done by hand, so attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.stats_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsGridBinding bind(@NonNull View rootView) {
        // id is written before each lookup so the error path can report it, and the labeled block
        // lets any failed check jump straight to the throw.
        int id = 0;
        missingId: {
            id = R.id.tvHeader;
            TextView tvHeader = ViewFinder.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.firstRow;
            LinearLayout firstRow = ViewFinder.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.secondRow;
            LinearLayout secondRow = ViewFinder.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.valueView;
            TextView valueView = ViewFinder.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.captionView;
            TextView captionView = ViewFinder.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            // footerView is the last check. If the first six are found and it is missing, id is
            // R.id.footerView and the exception text is the fixed prefix plus that id's resource
            // name.
            id = R.id.footerView;
            TextView footerView = ViewFinder.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new StatsGridBinding((LinearLayout) rootView, tvHeader, firstRow, secondRow, titleView, valueView, captionView, footerView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

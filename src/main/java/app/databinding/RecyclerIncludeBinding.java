/*
 * Inflates or wraps recycler_include and checks for its label TextView and RecyclerView under the
 * LinearLayout root. All three inflate overloads end in bind, so a binding is returned only when
 * both children are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.bp.bpmenz.R;
import viewbinding.ViewFinder;

/**
 * View binding for the recycler_include layout: its root and the child views its callers read.
 */
public final class RecyclerIncludeBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.label = label;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the parent's layout params. The view is added by hand only on
        // request, and then parent must not be null.
        View root = inflater.inflate(R.layout.recycler_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Shortcut that always attaches, which is why its parent is marked non-null.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static RecyclerIncludeBinding bind(@NonNull View rootView) {
        int id = 0;
        // id is set before each lookup, so if both views are missing the break reports label, the
        // first one tried.
        missingId: {
            id = R.id.label;
            TextView label = ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout, or it throws
            // ClassCastException.
            return new RecyclerIncludeBinding((LinearLayout) rootView, label, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

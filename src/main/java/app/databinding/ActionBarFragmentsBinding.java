/*
 * Binds the action_bar_fragments layout: inflate builds the tree under an optional parent, then
 * bind finds the action bar and the fragments container and wraps them together with the
 * LinearLayout root. Both child views are required, and bind throws if either is missing. The
 * constructor is private, so every instance comes from bind and its fields are set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.FragmentsView;
import viewbinding.ViewFinder;

/**
 * View binding for the action_bar_fragments layout: its root and the child views its callers read.
 */
public final class ActionBarFragmentsBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final FragmentsView fragmentsContainer;

    private ActionBarFragmentsBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar, @NonNull FragmentsView fragmentsContainer) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.fragmentsContainer = fragmentsContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionBarFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarFragmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below, so the root is
        // added once.
        View root = inflater.inflate(R.layout.action_bar_fragments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarFragmentsBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Lookups run in order, so if both views are missing the error names actionBar.
            id = R.id.actionBar;
            ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.fragmentsContainer;
            FragmentsView fragmentsContainer = ViewFinder.findChildViewById(rootView, id);
            if (fragmentsContainer == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded.
            return new ActionBarFragmentsBinding((LinearLayout) rootView, actionBar, fragmentsContainer);
        }
        // Example: with no fragmentsContainer, id holds R.id.fragmentsContainer and the message
        // ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a label TextView and a value TextView found under a given view. inflate adds the layout to
 * the parent and then binds the parent itself, so the lookups search the parent's whole subtree.
 * bind throws a NullPointerException that names the first id it cannot find. The constructor also
 * fills tvLabel and tvValue with findViewById on the root, which gives null for either id that is
 * not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class LabelValueBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView tvLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvValue;

    @NonNull
    private final View root;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    private LabelValueBinding(@NonNull View root, @NonNull TextView labelView,
            @NonNull TextView valueView) {
        this.tvLabel = root.findViewById(com.bp.bpmenz.R.id.tvLabel);
        this.tvValue = root.findViewById(com.bp.bpmenz.R.id.tvValue);
        this.root = root;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @NonNull
    public static LabelValueBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks explicitly for null because the inflate call below attaches to parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent and returns parent, so its
        // result is ignored and parent is what gets bound.
        inflater.inflate(LayoutIds.labelValue, parent);
        return bind(parent);
    }

    @NonNull
    public static LabelValueBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the error path can report the one that failed, for
        // example valueText when only the label is present.
        missingId: {
            id = ResourceIds.labelText;
            TextView labelView = ViewFinder.findChildViewById(rootView, id);
            if (labelView != null) {
                id = ResourceIds.valueText;
                TextView valueView = ViewFinder.findChildViewById(rootView, id);
                if (valueView != null) {
                    return new LabelValueBinding((View) rootView, labelView, valueView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds a typed holder for the action layout, whose LinearLayout root contains a button, an icon
 * image and a custom action bar. Both inflate overloads create the view tree and pass its root to
 * bind. bind looks up the three children in a fixed order and stops at the first one that is
 * missing. The resulting fields and root are final, so they are set once and never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.BindingLayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;

public final class ActionBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    private final LinearLayout root;

    private ActionBinding(@NonNull LinearLayout root, @NonNull Button actionButton,
            @NonNull ImageView iconImage, @NonNull ActionBarView actionBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.actionBar = actionBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; addView adds it only when attachToParent is
        // true, and in that case parent must be non-null.
        View root = inflater.inflate(BindingLayoutIds.action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        id = ResourceIds.actionButton;
        Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ResourceIds.actionIconImage;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.actionBar;
                ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
                if (actionBar != null) {
                    return new ActionBinding((LinearLayout) rootView, actionButton,
                            iconImage, actionBar);
                }
            }
        }
        // Reached when any lookup returns null. Because id was overwritten before each lookup, it
        // still holds the failed one, so a missing icon image is reported by the icon id and not
        // by the button id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

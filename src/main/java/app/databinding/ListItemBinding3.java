/*
 * Holds the view binding for a list item layout whose root is a ConstraintLayout. inflate builds
 * the view tree and passes it to bind, which looks up six required children one by one. On the
 * first missing child it throws with that id's resource name, and only when all six are found does
 * it build the holder. Three more views are fetched straight from the root inside the constructor
 * and are not part of that check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import viewbinding.ViewFinder;

public final class ListItemBinding3 {
    @androidx.annotation.NonNull
    public final android.widget.TextView edrConsentLinks;

    @androidx.annotation.NonNull
    public final android.widget.Button edrLinkButton;

    @androidx.annotation.NonNull
    public final android.widget.ImageView edrLogo;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private ListItemBinding3(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CheckBox checkBox,
            @NonNull LinearLayout container, @NonNull TextView title, @NonNull Button actionButton,
            @NonNull ImageView icon) {
        // Unlike the fields below, these three are not checked in bind; findViewById gives null
        // when no view in the tree has the id.
        this.edrConsentLinks = rootView.findViewById(com.bp.bpmenz.R.id.edrConsentLinks);
        this.edrLinkButton = rootView.findViewById(com.bp.bpmenz.R.id.edrLinkButton);
        this.edrLogo = rootView.findViewById(com.bp.bpmenz.R.id.edrLogo);
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.checkBox = checkBox;
        this.container = container;
        this.title = title;
        this.actionButton = actionButton;
        this.icon = icon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false still gives the root layout params from
        // that parent while returning the root itself, which is then attached by hand; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding3 bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the exception names the first missing view.
        int id;
        // Each null check breaks out of this labeled block straight to the throw below; the only
        // other way out is the return.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewFinder.findChildView(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewFinder.findChildView(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildView(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewFinder.findChildView(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewFinder.findChildView(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ListItemBinding3((ConstraintLayout) rootView, recyclerView, checkBox, container,
                    title, actionButton, icon);
        }
        // Example: if the item has a recyclerView but no checkBox, id is R.id.checkBox here and
        // the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}

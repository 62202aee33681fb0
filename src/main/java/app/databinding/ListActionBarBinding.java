/*
 * Binds a frame layout holding a list view and an action bar view without data binding. inflate
 * creates the layout and hands its root to bind, which looks up both children by id and throws at
 * once if either is absent. The result exposes the two views and returns the frame layout from
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.ResourceIds;
import app.res.StringIds;

public final class ListActionBarBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ListView list;

    @NonNull
    public final ActionBarView actionBar;

    private ListActionBarBinding(@NonNull FrameLayout rootLayout
            , @NonNull ListView list
            , @NonNull ActionBarView actionBar
    ) {
        this.rootLayout = rootLayout;
        this.list = list;
        this.actionBar = actionBar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListActionBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attachment is done by
        // addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(StringIds.listActionBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListActionBarBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so a failure names the first missing view; for
        // example, if list is found but the action bar is absent, the message reports the action
        // bar id.
        int id;

        id = ResourceIds.list;
        ListView list;
        list = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = ResourceIds.actionBar;
            ActionBarView actionBar;
            actionBar = (ActionBarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionBar != null) {
                return new ListActionBarBinding((FrameLayout) rootView
                        , list
                        , actionBar
                );
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

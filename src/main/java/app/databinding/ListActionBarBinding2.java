/*
 * View binding for a FrameLayout root holding a ListView and an action bar. Both inflate paths end
 * in bind, which resolves the two children by ID and throws if either is missing, so a constructed
 * binding always holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import com.bp.bpmenz.common.views.ActionBarView;
import viewbinding.ViewFinder;

public final class ListActionBarBinding2 {

    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final ListView listView;
    @NonNull
    private final FrameLayout rootView;

    private ListActionBarBinding2(@NonNull FrameLayout frameLayout, @NonNull ListView listView, @NonNull ActionBarView actionBarView) {
        this.rootView = frameLayout;
        this.listView = listView;
        this.actionBar = actionBarView;
    }

    @NonNull
    public static ListActionBarBinding2 bind(@NonNull View view) {
        // id tracks the view being looked up, so the exception reports the first missing one. For
        // example, a missing list reports the list ID, and the action bar is then never searched.
        int id = ResourceIds.list;
        ListView listView = (ListView)ViewFinder.findChildViewById(view, id);
        if (listView != null) {
            id = ResourceIds.actionBar;
            ActionBarView actionBarView = (ActionBarView)ViewFinder.findChildViewById(view, id);
            if (actionBarView != null) {
                // The root cast throws ClassCastException if the layout's root is not a
                // FrameLayout.
                return new ListActionBarBinding2((FrameLayout)view, listView, actionBarView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListActionBarBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return ListActionBarBinding2.inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ListActionBarBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the parent, if any, only provides layout parameters;
        // attachToParent true needs a non-null parent.
        View view = layoutInflater.inflate(StringIds.listActionBar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ListActionBarBinding2.bind(view);
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }
}

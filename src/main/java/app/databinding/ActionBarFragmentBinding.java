/*
 * Wraps an inflated layout whose root must be a LinearLayout and exposes its child views as
 * fields. Both inflate methods end in bind, and bind can also be called on an existing view. bind
 * resolves the fragment container and the action bar before the private constructor runs, so a
 * constructed binding always holds those two views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import app.res.ResourceIds;
import app.res.StringIds;
import com.bp.bpmenz.common.views.ActionBarView;
import viewbinding.ViewFinder;

public final class ActionBarFragmentBinding {
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView vwActionBar;


    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    private final LinearLayout rootView;

    private ActionBarFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull ActionBarView actionBarView) {
        // Resolved on the root by ID here rather than in bind, so bind does not check this view.
        this.vwActionBar = linearLayout.findViewById(com.bp.bpmenz.R.id.vwActionBar);
        this.rootView = linearLayout;
        this.fragmentContainer = fragmentContainerView;
        this.actionBar = actionBarView;
    }

    @NonNull
    public static ActionBarFragmentBinding bind(@NonNull View view) {
        // id always holds the ID currently being searched, so a failed lookup is named in the
        // exception below. For example, if the container is found but the action bar is not, the
        // message gives the action bar's resource name.
        int id = ResourceIds.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView)ViewFinder.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            id = ResourceIds.actionBar;
            ActionBarView actionBarView = (ActionBarView)ViewFinder.findChildViewById(view, id);
            if (actionBarView != null) {
                // The cast requires the inflated root to be a LinearLayout; any other root throws
                // ClassCastException.
                return new ActionBarFragmentBinding((LinearLayout)view, fragmentContainerView, actionBarView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActionBarFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActionBarFragmentBinding.inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActionBarFragmentBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters, and
        // attaches the view separately; attachToParent true with a null parent throws
        // NullPointerException.
        View view = layoutInflater.inflate(StringIds.actionBarFragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActionBarFragmentBinding.bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}

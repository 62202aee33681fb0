/*
 * Finds the views of the help screen layout and returns them as typed fields, without the data
 * binding library. inflate creates the layout, optionally attaches it, then delegates to bind.
 * bind looks up each required child by id and either builds the binding or throws, naming the
 * first id it could not find. The root must be a RelativeLayout, since bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.help.HelpFooterView;

import res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class HelpPagerBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final HelpFooterView footer;

    private HelpPagerBinding(@NonNull RelativeLayout root, @NonNull LinearLayout layout,
            @NonNull ViewPager pager, @NonNull ActionBarView actionBar,
            @NonNull HelpFooterView footer) {
        this.root = root;
        this.layout = layout;
        this.pager = pager;
        this.actionBar = actionBar;
        this.footer = footer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HelpPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater use the parent for layout
        // parameters, while leaving attachment to the explicit addView below.
        View root = inflater.inflate(LayoutIds.help_screen, parent, false);
        // When attachToParent is true, the parent must be non-null, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpPagerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view; for
        // example, if help_pager is absent, the message ends with that id's resource name.
        int id;
        missingId: {
            id = ResourceIds.help_content;
            LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.help_pager;
            ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = ResourceIds.action_bar;
            ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ResourceIds.help_footer;
            HelpFooterView footer = (HelpFooterView) ViewFinder.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new HelpPagerBinding((RelativeLayout) rootView, layout, pager, actionBar, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

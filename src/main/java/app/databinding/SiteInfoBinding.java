/*
 * Inflates the site_info layout and holds typed references to its action bar, title, map view and
 * site info view. Both inflate overloads end in bind, which checks the four children in a fixed
 * order and builds the binding only when all four are found. If one is absent, bind throws an
 * exception naming the first missing id. The root must be a FrameLayout, since bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import com.bp.bpmenz.alnolio.melbedex.WbcSiteInfoView;
import com.bp.bpmenz.common.views.ActionBarView;
import com.google.android.gms.maps.MapView;
import viewbinding.ViewFinder;

/**
 * View binding for the site_info layout: its root and the child views its callers read.
 */
public final class SiteInfoBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final WbcSiteInfoView vwSiteInfo;

    /**
     * Private, so bind is the only path to an instance, and every field it receives has already
     * passed a null check.
     */
    private SiteInfoBinding(@NonNull FrameLayout rootView, @NonNull ActionBarView actionBar, @NonNull TextView title, @NonNull MapView mapView, @NonNull WbcSiteInfoView vwSiteInfo) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.title = title;
        this.mapView = mapView;
        this.vwSiteInfo = vwSiteInfo;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true the root is added
        // here by hand, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.site_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiteInfoBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the missing view. For
        // example, with actionBar and title present but mapView absent, the message ends in
        // mapView's resource name.
        int id = 0;
        missingId: {
            id = R.id.actionBar;
            ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.vwSiteInfo;
            WbcSiteInfoView vwSiteInfo = ViewFinder.findChildViewById(rootView, id);
            if (vwSiteInfo == null) {
                break missingId;
            }

            return new SiteInfoBinding((FrameLayout) rootView, actionBar, title, mapView, vwSiteInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

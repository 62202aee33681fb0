/*
 * Holds the views of a layout made of a frame, an included toolbar, an action bar and a WebView
 * under a RelativeLayout root. inflate builds the layout unattached, adds it to the parent when
 * asked, and then binds it. bind looks up each required view in order, wraps the toolbar view in
 * its own OfflineItemBinding, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import viewbinding.ViewFinder;

public final class WebViewLayoutBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout frame;

    /**
     * A nested binding rather than a plain view, so the toolbar's children are reached through it.
     */
    @NonNull
    public final OfflineItemBinding toolbar;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final WebView webView;

    private WebViewLayoutBinding(@NonNull RelativeLayout root, @NonNull FrameLayout frame,
            @NonNull OfflineItemBinding toolbar, @NonNull ActionBarView actionBar,
            @NonNull WebView webView) {
        this.root = root;
        this.frame = frame;
        this.toolbar = toolbar;
        this.actionBar = actionBar;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root, which
        // bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.webViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.frameContainer;
            FrameLayout frame = ViewFinder.findChildViewById(rootView, id);
            if (frame != null) {
                id = ResourceIds.toolbar;
                View toolbar = ViewFinder.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The nested bind runs before the remaining lookups, so anything it throws
                    // surfaces before actionBar and webView are checked.
                    OfflineItemBinding binding_toolbar = OfflineItemBinding.bind(toolbar);
                    id = ResourceIds.actionBar;
                    ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
                    if (actionBar != null) {
                        id = ResourceIds.webView;
                        WebView webView = ViewFinder.findChildViewById(rootView, id);
                        if (webView != null) {
                            // The cast needs the root to be a RelativeLayout.
                            return new WebViewLayoutBinding((RelativeLayout) rootView, frame, binding_toolbar, actionBar, webView);
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the failed lookup; for example, with no WebView present it is
        // ResourceIds.webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of a web content screen: a card with an animated image, a scroll
 * view with a title and subtitle, an action bar and two web views. Both inflate overloads create
 * the layout detached, attach it by hand when asked, and pass it to bind. bind looks up the eight
 * children one by one and throws with the resource name of the first that is absent, and getRoot
 * returns the root RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bp.bpmenz.common.views.ActionBarView;

import pl.droidsonroids.gif.GifImageView;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

/**
 * WebView layout.
 */
public final class WebContentBinding {
    /**
     * bind casts the given view to RelativeLayout, so a layout with a different root type fails
     * there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final GifImageView gifImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final WebView secondWebView;

    @NonNull
    public final WebView webView;

    private WebContentBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
                              @NonNull GifImageView gifImage, @NonNull ScrollView scrollView,
                              @NonNull TextView subtitleView, @NonNull TextView titleView,
                              @NonNull ActionBarView actionBar, @NonNull WebView secondWebView,
                              @NonNull WebView webView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.gifImage = gifImage;
        this.scrollView = scrollView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.actionBar = actionBar;
        this.secondWebView = secondWebView;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is not attached, and layout params declared on the root in the
        // layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root; when attachToParent
        // is true, parent must be non-null or addView fails with NullPointerException.
        View root = inflater.inflate(StringIds.webContentLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebContentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it holds the id that was not found.
        // Example: if the scroll view is missing, the card and GIF lookups succeed, id is left at
        // ResourceIds.scrollView, and the message names that resource.
        int id;
        missingId: {
            id = ResourceIds.cardView;
            CardView cardView = ViewFinder.findChildView(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.gifImage;
            GifImageView gifImage = ViewFinder.findChildView(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            ScrollView scrollView = ViewFinder.findChildView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.subtitleView;
            TextView subtitleView = ViewFinder.findChildView(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds.titleView;
            TextView titleView = ViewFinder.findChildView(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.actionBar;
            ActionBarView actionBar = ViewFinder.findChildView(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ResourceIds.secondWebView;
            WebView secondWebView = ViewFinder.findChildView(rootView, id);
            if (secondWebView == null) {
                break missingId;
            }

            id = ResourceIds.webView;
            WebView webView = ViewFinder.findChildView(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebContentBinding((RelativeLayout) rootView, cardView, gifImage, scrollView,
                    subtitleView, titleView, actionBar, secondWebView, webView);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry, in
        // which case that exception is raised instead of this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

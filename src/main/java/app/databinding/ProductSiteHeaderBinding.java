/*
 * Inflates or wraps product_site_header and returns its LinearLayout root with the siteNameText
 * child. PumpProductSelectBinding also calls bind on an included copy of this layout, so a failure
 * here surfaces from that larger bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import viewbinding.ViewFinder;

/**
 * View binding for the product_site_header layout: its root and the child views its callers read.
 */
public final class ProductSiteHeaderBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView siteNameText;

    private ProductSiteHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView siteNameText) {
        this.rootView = rootView;
        this.siteNameText = siteNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProductSiteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductSiteHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the parent's layout params. The view is added by hand only on
        // request, and then parent must not be null.
        View root = inflater.inflate(R.layout.product_site_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductSiteHeaderBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.siteNameText;
            TextView siteNameText = ViewFinder.findChildViewById(rootView, id);
            if (siteNameText == null) {
                break missingId;
            }

            return new ProductSiteHeaderBinding((LinearLayout) rootView, siteNameText);
        }
        // This line is reached only through the break, with id still set to the lookup that
        // failed. The message therefore carries the full resource name of siteNameText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

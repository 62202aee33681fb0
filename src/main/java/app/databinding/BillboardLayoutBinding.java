/*
 * Finds the views of the billboard layout by id and bundles them into one immutable holder. Either
 * inflate overload, or inflateWithParent, inflates the layout and passes its root to bind. bind
 * looks up every required child in a fixed order and stops at the first one that is absent. The
 * holder is built only when all nine children are found; otherwise bind throws with the missing
 * id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bp.bpmenz.R;
import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew;
import com.bp.bpmenz.promotions.AasfPromotionViewPiC;
import viewbinding.ViewFinder;

/**
 * View binding for the billboard_layout layout: its root and the child views its callers read.
 */
public final class BillboardLayoutBinding {

    /**
     * Kept private and returned by getRoot; bind requires the inflated root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BillboardViewNew billboard;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AasfPromotionViewPiC promotionView;

    @NonNull
    public final TextView tvTerms;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded.
     */
    private BillboardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull BillboardViewNew billboard, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView imageView, @NonNull TextView priceView, @NonNull View dividerView, @NonNull AasfPromotionViewPiC promotionView, @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.billboard = billboard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.dividerView = dividerView;
        this.promotionView = promotionView;
        this.tvTerms = tvTerms;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BillboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout params, then adds the
        // root itself when asked. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.billboard_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillboardLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Behaves the same as the three-argument inflate.
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static BillboardLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id = 0;
        // Each failed lookup breaks out of this labelled block to the error path, and only a full
        // pass reaches the return.
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.billboard;
            BillboardViewNew billboard = ViewFinder.findChildViewById(rootView, id);
            if (billboard == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.priceView;
            TextView priceView = ViewFinder.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewFinder.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.promotionView;
            AasfPromotionViewPiC promotionView = ViewFinder.findChildViewById(rootView, id);
            if (promotionView == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextView tvTerms = ViewFinder.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new BillboardLayoutBinding((LinearLayout) rootView, contentLayout, billboard, titleView, subtitleView, imageView, priceView, dividerView, promotionView, tvTerms);
        }
        // For example, if contentLayout and billboard are found but titleView is not, id is
        // R.id.titleView here and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

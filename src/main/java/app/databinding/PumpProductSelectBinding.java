/*
 * Inflates or wraps pump_product_select and checks that each child view exists: the action bar, a
 * root layout, the title, an included site header, three RoundelRecyclerViews and the confirm
 * button. bind walks them in that order and wraps the included header in its own
 * ProductSiteHeaderBinding. It builds the binding only after every lookup succeeds. Any absent
 * view ends the walk with an exception naming it, so no field of a returned binding is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView;
import viewbinding.ViewFinder;

/**
 * View binding for the pump_product_select layout: its root and the child views its callers read.
 */
public final class PumpProductSelectBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * A nested binding rather than a view, giving access to the header's site name text.
     */
    @NonNull
    public final ProductSiteHeaderBinding productBinding;

    @NonNull
    public final RoundelRecyclerView firstRoundelList;

    @NonNull
    public final RoundelRecyclerView secondRoundelList;

    @NonNull
    public final RoundelRecyclerView thirdRoundelList;

    @NonNull
    public final Button confirmButton;

    private PumpProductSelectBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar, @NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull ProductSiteHeaderBinding productBinding, @NonNull RoundelRecyclerView firstRoundelList, @NonNull RoundelRecyclerView secondRoundelList, @NonNull RoundelRecyclerView thirdRoundelList, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.productBinding = productBinding;
        this.firstRoundelList = firstRoundelList;
        this.secondRoundelList = secondRoundelList;
        this.thirdRoundelList = thirdRoundelList;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PumpProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PumpProductSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets the parent supply layout params. The view is added by hand
        // only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.pump_product_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PumpProductSelectBinding bind(@NonNull View rootView) {
        int id = 0;
        // id is reassigned before every lookup, so the break path reports the first missing view
        // in this order. With both titleText and confirmButton absent, the message names
        // titleText.
        missingId: {
            id = R.id.actionBar;
            ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewFinder.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.productBinding;
            // The include is found as a plain View first, so its absence is reported under
            // productBinding's id before the nested bind runs.
            View productView = ViewFinder.findChildViewById(rootView, id);
            if (productView == null) {
                break missingId;
            }
            // If the include lacks siteNameText, this call throws with that id instead, and the
            // lookups below never run.
            ProductSiteHeaderBinding productBinding = ProductSiteHeaderBinding.bind(productView);

            id = R.id.firstRoundelList;
            RoundelRecyclerView firstRoundelList = ViewFinder.findChildViewById(rootView, id);
            if (firstRoundelList == null) {
                break missingId;
            }

            id = R.id.secondRoundelList;
            RoundelRecyclerView secondRoundelList = ViewFinder.findChildViewById(rootView, id);
            if (secondRoundelList == null) {
                break missingId;
            }

            id = R.id.thirdRoundelList;
            RoundelRecyclerView thirdRoundelList = ViewFinder.findChildViewById(rootView, id);
            if (thirdRoundelList == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewFinder.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a LinearLayout, or a
            // ClassCastException follows.
            return new PumpProductSelectBinding((LinearLayout) rootView, actionBar, rootLayout, titleText, productBinding, firstRoundelList, secondRoundelList, thirdRoundelList, confirmButton);
        }
        // getResourceName returns the full package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

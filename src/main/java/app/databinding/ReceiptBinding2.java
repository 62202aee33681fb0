/*
 * Holds typed references to the views of a fuel receipt layout, found by looking each one up by
 * id. inflate creates the layout from LayoutIds.receipt and hands the root to bind. bind finds
 * every required child and stops at the first one absent, throwing a NullPointerException that
 * names its id; otherwise it passes all of them to the private constructor. The class binds no
 * data and registers no listeners, and getRoot returns the RelativeLayout the views were found in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.transactions.fuel.picreceipt.AASyvalioReceiptView;
import com.bp.bpmenz.transactions.fuel.picreceipt.FuelReceiptView;
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptView;
import com.google.android.gms.maps.MapView;

public final class ReceiptBinding2 {
    /**
     * Not passed to the constructor: it is looked up on the root by its own R.id, outside the
     * required-view checks in bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button confirmButton;


    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Eight text fields for the receipt rows, each one required by bind.
     */
    @NonNull
    public final TextView dateText, timeText, locationText, pumpText,productText, volumeText, priceText, totalText;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * The three receipt views have different types, and bind requires all three to be present.
     */
    @NonNull
    public final AASyvalioReceiptView syvalioReceipt;

    @NonNull
    public final FuelReceiptView fuelReceipt;

    @NonNull
    public final FenbeNexTransactionReceiptView fenbeNexReceipt;

    private ReceiptBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout detailsLayout
                            , @NonNull LinearLayout footerLayout, @NonNull MapView mapView
                            , @NonNull FrameLayout mapContainer, @NonNull TextView titleText
                            , @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView locationText, @NonNull TextView pumpText
                            , @NonNull TextView productText, @NonNull TextView volumeText, @NonNull TextView priceText, @NonNull TextView totalText
                            , @NonNull ActionBarView actionBar
                            , @NonNull AASyvalioReceiptView syvalioReceipt
                            , @NonNull FuelReceiptView fuelReceipt
                            , @NonNull FenbeNexTransactionReceiptView fenbeNexReceipt) {
        this.confirmButton = rootView.findViewById(com.bp.bpmenz.R.id.confirmButton);
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.mapView = mapView;
        this.mapContainer = mapContainer;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.pumpText = pumpText;
        this.productText = productText;
        this.volumeText = volumeText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.actionBar = actionBar;
        this.syvalioReceipt = syvalioReceipt;
        this.fuelReceipt = fuelReceipt;
        this.fenbeNexReceipt = fenbeNexReceipt;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiptBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the parent serves only for layout params; the view
        // is added just below, and only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.receipt, parent, false);
        if(attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptBinding2 bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup sets id first, so when a check breaks out, id names exactly
        // the missing view. Example: if mapView is absent, id is ResourceIds.mapView and the
        // lookups after it are skipped.
        missingId: {
            id = ResourceIds.detailsLayout;
            LinearLayout detailsLayout = viewbinding.ViewFinder.findView(rootView, id);
            if (detailsLayout == null) { break missingId; }

            id = ResourceIds.footerLayout;
            LinearLayout footerLayout = viewbinding.ViewFinder.findView(rootView, id);
            if (footerLayout == null) { break missingId; }

            id = ResourceIds.mapView;
            MapView mapView = viewbinding.ViewFinder.findView(rootView, id);
            if (mapView == null) { break missingId; }

            id = ResourceIds.mapContainer;
            FrameLayout mapContainer = viewbinding.ViewFinder.findView(rootView, id);
            if (mapContainer == null) { break missingId; }

            id = ResourceIds.titleText;
            TextView titleText = viewbinding.ViewFinder.findView(rootView, id);
            if (titleText == null) { break missingId; }

            id = ResourceIds.dateText;
            TextView dateText = viewbinding.ViewFinder.findView(rootView, id);
            if (dateText == null) { break missingId; }

            id = ResourceIds.timeText;
            TextView timeText = viewbinding.ViewFinder.findView(rootView, id);
            if (timeText == null) { break missingId; }

            id = ResourceIds.locationText;
            TextView locationText = viewbinding.ViewFinder.findView(rootView, id);
            if (locationText == null) { break missingId; }

            id = ResourceIds.pumpText;
            TextView pumpText = viewbinding.ViewFinder.findView(rootView, id);
            if (pumpText == null) { break missingId; }

            id = ResourceIds.productText;
            TextView productText = viewbinding.ViewFinder.findView(rootView, id);
            if (productText == null) { break missingId; }

            id = ResourceIds.volumeText;
            TextView volumeText = viewbinding.ViewFinder.findView(rootView, id);
            if (volumeText == null) { break missingId; }

            id = ResourceIds.priceText;
            TextView priceText = viewbinding.ViewFinder.findView(rootView, id);
            if (priceText == null) { break missingId; }

            id = ResourceIds.totalText;
            TextView totalText = viewbinding.ViewFinder.findView(rootView, id);
            if (totalText == null) { break missingId; }

            id = ResourceIds.actionBar;
            ActionBarView actionBar = viewbinding.ViewFinder.findView(rootView, id);
            if (actionBar == null) { break missingId; }

            id = ResourceIds.syvalioReceipt;
            AASyvalioReceiptView syvalioReceipt = viewbinding.ViewFinder.findView(rootView, id);
            if (syvalioReceipt == null) { break missingId; }

            id = ResourceIds.fuelReceipt;
            FuelReceiptView fuelReceipt = viewbinding.ViewFinder.findView(rootView, id);
            if (fuelReceipt == null) { break missingId; }

            id = ResourceIds.fenbeNexReceipt;
            FenbeNexTransactionReceiptView fenbeNexReceipt = viewbinding.ViewFinder.findView(rootView, id);
            if (fenbeNexReceipt == null) { break missingId; }

            // The cast assumes the root is a RelativeLayout; any other root type throws
            // ClassCastException.
            return new ReceiptBinding2((RelativeLayout) rootView, detailsLayout, footerLayout, mapView
                    , mapContainer, titleText, dateText, timeText, locationText, pumpText
                    , productText, volumeText, priceText, totalText, actionBar, syvalioReceipt, fuelReceipt, fenbeNexReceipt);
        }
        // Reached only through a break; getResourceName turns the missing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

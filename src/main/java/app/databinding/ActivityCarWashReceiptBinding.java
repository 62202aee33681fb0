/*
 * Declares the binding for a car wash receipt screen that holds a map, an action bar, two included
 * bindings and a set of text and image views, each exposed as a final non-null field. The
 * constructor receives every view already resolved and assigns each one once, after the
 * ViewDataBinding base is set up. A concrete subclass supplies setViewModel and the binding logic
 * that reads viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import transactions.carwash.CarWashReceiptViewModel;

import com.bp.bpmenz.common.views.ActionBarView;
import com.google.android.gms.maps.MapView;

public abstract class ActivityCarWashReceiptBinding extends ViewDataBinding {

    @NonNull
    public final CarWashTransactionBinding carWashTransactionReceipt;

    @NonNull
    public final ConstraintLayout wbcSheetRoot;

    @NonNull
    public final ConstraintLayout mapOverlay;

    @NonNull 
    public final View mapShadow;

    @NonNull 
    public final LinearLayout leftCol;

    @NonNull 
    public final LinearLayout rightCol;

    @NonNull 
    public final MapView mapView;

    @NonNull 
    public final FrameLayout mapContainer;

    @NonNull 
    public final TextView tagName;

    @NonNull 
    public final TextView sellingUom;

    @NonNull 
    public final TextView stationSubtitle;

    @NonNull 
    public final TextView packageId;

    @NonNull 
    public final TextView transactionDateTime;

    @NonNull 
    public final TextView rewards_subtitle;

    @NonNull 
    public final TextView quantity;

    @NonNull 
    public final TextView listPrice;

    @NonNull 
    public final TextView adjCode;

    @NonNull 
    public final TextView isReturn;

    @NonNull 
    public final TextView savings;

    @NonNull 
    public final ActionBarView rewards_title;

    @NonNull 
    public final ImageView startLocationImage;

    @NonNull 
    public final ImageView endLocationImage;

    @NonNull 
    public final ImageView mapIcon;

    @NonNull 
    public final ImageView imageHome;

    @NonNull 
    public final ConstraintLayout sheetRoot;

    @NonNull 
    public final CarWashReceiptBinding itemHome;

/**
 * Null until a subclass assigns it; because the field is protected, setViewModel is the public way
 * to supply the model.
 */
protected CarWashReceiptViewModel viewModel;

    /**
     * The parameters arrive in a different order and under different names than the fields they
     * fill, so match them by the assignments below, not by position: for example the fifth
     * argument leftMapIcon becomes startLocationImage, and stationName becomes tagName.
     */
    protected ActivityCarWashReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CarWashTransactionBinding carWashBinding, ConstraintLayout mainContainer,
            ConstraintLayout mapControlsOverlay, View mapShadowView, ImageView leftMapIcon,
            ImageView rightMapIcon, ImageView mapPinIcon, ImageView fullScreenIcon,
            ConstraintLayout mapControlsContainer, LinearLayout bottomNavContainer,
            LinearLayout navItemsWrapper, MapView googleMap, FrameLayout mapWrapper,
            CarWashReceiptBinding detailsBinding, TextView stationName,
            TextView stationAddress, TextView stationSubtitle, TextView stationPhone,
            TextView stationInfo, TextView stationExtra, TextView distanceText,
            TextView vinText, TextView extraInfo, TextView distanceLabel, TextView statusText,
            ActionBarView actionBar) {
        // The base class receives the binding component, the root view and the count of observed
        // local fields before any view field is assigned, since Java requires the super call
        // first.
        super(_bindingComponent, _root, _localFieldCount);
        this.carWashTransactionReceipt = carWashBinding;
        this.wbcSheetRoot = mainContainer;
        this.mapOverlay = mapControlsOverlay;
        this.mapShadow = mapShadowView;
        this.startLocationImage = leftMapIcon;
        this.endLocationImage = rightMapIcon;
        this.mapIcon = mapPinIcon;
        this.imageHome = fullScreenIcon;
        this.sheetRoot = mapControlsContainer;
        this.leftCol = bottomNavContainer;
        this.rightCol = navItemsWrapper;
        this.mapView = googleMap;
        this.mapContainer = mapWrapper;
        // itemHome comes from detailsBinding, which sits after the map views in the parameter list
        // rather than beside the first included binding.
        this.itemHome = detailsBinding;
        this.tagName = stationName;
        this.sellingUom = stationAddress;
        this.stationSubtitle = stationSubtitle;
        this.packageId = stationPhone;
        this.transactionDateTime = stationInfo;
        this.rewards_subtitle = stationExtra;
        this.quantity = distanceText;
        this.listPrice = vinText;
        this.adjCode = extraInfo;
        this.isReturn = distanceLabel;
        this.savings = statusText;
        this.rewards_title = actionBar;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and how binding is then
     * scheduled.
     */
    public abstract void setViewModel(CarWashReceiptViewModel viewModel);
}

/*
 * Declares the view references and bindable values for a site details layout, leaving the
 * rebinding logic to a subclass. Four views are looked up by id in the root view, and the rest are
 * passed in by the subclass constructor. The site and the eight flags from phone to favourite go
 * through abstract setters, while the m-prefixed flags are stored directly. Three of the concrete
 * setters also forward their value to setPhone, setAddress or setOpening.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.findabp.SiteDetailsRow;
import com.bp.bpmenz.models.sites.SiteDetailed;

public abstract class SiteDetailsBinding extends ViewDataBinding {
    /**
     * These four fields are found by id at construction rather than passed in. findViewById gives
     * null for any id the root layout does not contain.
     */
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView actionBarView;

    @androidx.annotation.NonNull
    public final android.widget.Button callButton;

    @androidx.annotation.NonNull
    public final android.widget.Button directionsButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView siteInfoText;

    @NonNull
    public final View headerView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final View divider;

    @NonNull
    public final SiteDetailsRow phoneRow;

    @NonNull
    public final SiteDetailsRow addressRow;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SiteDetailsRow servicesRow;

    @NonNull
    public final SiteDetailsRow facilitiesRow;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SiteDetailsRow hoursRow;

    @NonNull
    public final SiteDetailsRow fuelRow;

    /**
     * Written by the subclass's setters. The getters below only read these fields and return null
     * until a value has been set.
     */
    protected SiteDetailed site;

    protected Boolean phone;

    protected Boolean address;

    protected Boolean ev;

    protected Boolean special;

    protected Boolean fuel;

    protected Boolean opening;

    protected Boolean parking;

    protected Boolean favourite;

    /**
     * Set only through the concrete setters below, which store the value without marking anything
     * dirty or requesting a rebind.
     */
    protected Boolean mIsSls;

    protected Boolean mShowPatrolHours;

    protected Boolean mShowDisclaimer;

    protected Boolean mIsNotSls;

    protected Boolean mShowOpeningHours;

    protected Boolean mShowFacilities;

    protected Boolean mShowServices;

    protected Boolean mHideSiteInfo;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can register.
     */
    protected SiteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button button, ImageView icon, TextView titleText, TextView subtitleText
            , TextView messageText, ActionBarView actionBar, View divider, SiteDetailsRow phoneRow
            , SiteDetailsRow addressRow, ConstraintLayout container, SiteDetailsRow servicesRow
            , SiteDetailsRow facilitiesRow, ScrollView scrollView, SiteDetailsRow hoursRow
            , SiteDetailsRow fuelRow) {
        // The base constructor must run first; the id lookups then search the already inflated
        // root.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarView = _root.findViewById(com.bp.bpmenz.R.id.actionBarView);
        this.callButton = _root.findViewById(com.bp.bpmenz.R.id.callButton);
        this.directionsButton = _root.findViewById(com.bp.bpmenz.R.id.directionsButton);
        this.siteInfoText = _root.findViewById(com.bp.bpmenz.R.id.siteInfoText);
        this.headerView = _root.findViewById(com.bp.bpmenz.R.id.headerView);
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.actionBar = actionBar;
        this.divider = divider;
        this.phoneRow = phoneRow;
        this.addressRow = addressRow;
        this.container = container;
        this.servicesRow = servicesRow;
        this.facilitiesRow = facilitiesRow;
        this.scrollView = scrollView;
        this.hoursRow = hoursRow;
        this.fuelRow = fuelRow;
    }

    public abstract void setSite(SiteDetailed site);

    public SiteDetailed getSite() {
        return site;
    }

    public abstract void setPhone(Boolean phone);

    public abstract void setAddress(Boolean address);

    public abstract void setEv(Boolean ev);

    public abstract void setSpecial(Boolean special);

    public abstract void setFuel(Boolean fuel);

    public abstract void setOpening(Boolean opening);

    public abstract void setParking(Boolean parking);

    public abstract void setFavourite(Boolean favourite);

    @androidx.annotation.Nullable
    public Boolean getPhone() {
        return phone;
    }

    @androidx.annotation.Nullable
    public Boolean getAddress() {
        return address;
    }

    @androidx.annotation.Nullable
    public Boolean getEv() {
        return ev;
    }

    @androidx.annotation.Nullable
    public Boolean getSpecial() {
        return special;
    }

    @androidx.annotation.Nullable
    public Boolean getFuel() {
        return fuel;
    }

    @androidx.annotation.Nullable
    public Boolean getOpening() {
        return opening;
    }

    @androidx.annotation.Nullable
    public Boolean getParking() {
        return parking;
    }

    @androidx.annotation.Nullable
    public Boolean getFavourite() {
        return favourite;
    }

    /**
     * Only stores the value; nothing in this class refreshes any view.
     */
    public void setIsSls(Boolean value) {
        this.mIsSls = value;
    }

    /**
     * Also hands the value to setPhone, so setting the patrol hours flag here always updates the
     * phone flag too.
     */
    public void setShowPatrolHours(Boolean value) {
        this.mShowPatrolHours = value;
        setPhone(value);
    }

    /**
     * Same pairing as above: the disclaimer flag also drives setAddress.
     */
    public void setShowDisclaimer(Boolean value) {
        this.mShowDisclaimer = value;
        setAddress(value);
    }

    public void setIsNotSls(Boolean value) {
        this.mIsNotSls = value;
    }

    /**
     * Also passes the same value on to setOpening.
     */
    public void setShowOpeningHours(Boolean value) {
        this.mShowOpeningHours = value;
        setOpening(value);
    }

    public void setShowFacilities(Boolean value) {
        this.mShowFacilities = value;
    }

    public void setShowServices(Boolean value) {
        this.mShowServices = value;
    }

    public void setHideSiteInfo(Boolean value) {
        this.mHideSiteInfo = value;
    }
}

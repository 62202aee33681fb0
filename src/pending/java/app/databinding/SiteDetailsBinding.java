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

/**
 * Abstract binding for the site details screen; subclasses implement the setters and decide how
 * each Boolean flag maps to row visibility.
 */
public abstract class SiteDetailsBinding extends ViewDataBinding {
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
     * The visibility flags are boxed Booleans, so they can be null until a setter is called.
     */
    protected SiteDetailed site;

    protected Boolean phoneVisible;

    protected Boolean addressVisible;

    protected Boolean servicesVisible;

    protected Boolean facilitiesVisible;

    protected Boolean fuelVisible;

    protected Boolean hoursVisible;

    protected Boolean patrolVisible;

    protected Boolean garbeTraVisible;

    /**
     * Each view argument must match the field of the same name; the order here has to match the
     * subclass's bindings-array casts.
     */
    protected SiteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button button, ImageView icon, TextView titleText, TextView subtitleText
            , TextView messageText, ActionBarView actionBar, View divider, SiteDetailsRow phoneRow
            , SiteDetailsRow addressRow, ConstraintLayout container, SiteDetailsRow servicesRow
            , SiteDetailsRow facilitiesRow, ScrollView scrollView, SiteDetailsRow hoursRow
            , SiteDetailsRow fuelRow) {
        super(_bindingComponent, _root, _localFieldCount);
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

    /**
     * Only site has a getter here; the visibility flags are reachable only from subclasses.
     */
    public abstract void setSite(SiteDetailed site);

    public SiteDetailed getSite() {
        return site;
    }

    /**
     * The setters are abstract so each implementation can set its dirty bits and request a rebind.
     */
    public abstract void setPhoneVisible(Boolean phoneVisible);

    public abstract void setAddressVisible(Boolean addressVisible);

    public abstract void setServicesVisible(Boolean servicesVisible);

    public abstract void setFacilitiesVisible(Boolean facilitiesVisible);

    public abstract void setFuelVisible(Boolean fuelVisible);

    public abstract void setHoursVisible(Boolean hoursVisible);

    public abstract void setPatrolVisible(Boolean patrolVisible);

    public abstract void setGarbeTraVisible(Boolean garbeTraVisible);
}

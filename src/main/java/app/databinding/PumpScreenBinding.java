/*
 * Turns an inflated pump screen into one object of typed view references. inflate creates the view
 * tree and hands its root to bind. bind performs fourteen child lookups in a fixed order and wraps
 * the included info view in its own IconLabelBinding. It fails on the first missing view and names
 * that view's resource in the error. All fields are final and set once, and contentLayout and the
 * private root hold the same RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.BindingLayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.fenbenex.views.FuelGaugeView;
import com.bp.bpmenz.fenbenex.views.PumpSelectionsView;

public final class PumpScreenBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final FuelGaugeView fuelGauge;

    @NonNull
    public final LinearLayout pumpLayout;

    @NonNull
    public final LinearLayout selectionLayout;

    @NonNull
    public final LinearLayout priceLayout;

    /**
     * Holds a nested binding rather than a view; bind builds it by passing the included info view
     * to IconLabelBinding.bind.
     */
    @NonNull
    public final IconLabelBinding includedInfo;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GreenlightTextView greenlightText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * Holds the same RelativeLayout as root, exposed as a public field so callers can reach it
     * without calling getRoot.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final PumpSelectionsView pumpSelections;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    private final RelativeLayout root;

    /**
     * Private, so instances come only from bind, which has already checked that every looked-up
     * view was non-null.
     */
    private PumpScreenBinding(@NonNull RelativeLayout root, @NonNull Button button,
            @NonNull FuelGaugeView fuelGauge, @NonNull LinearLayout pumpLayout,
            @NonNull LinearLayout selectionLayout, @NonNull LinearLayout priceLayout,
            @NonNull IconLabelBinding includedInfo, @NonNull LinearLayout footerLayout,
            @NonNull FrameLayout frameContainer, @NonNull TextView titleText,
            @NonNull GreenlightTextView greenlightText, @NonNull TextView subtitleText,
            @NonNull ActionBarView actionBar, @NonNull RelativeLayout contentLayout,
            @NonNull PumpSelectionsView pumpSelections, @NonNull LinearLayout bottomLayout) {
        this.root = root;
        this.button = button;
        this.fuelGauge = fuelGauge;
        this.pumpLayout = pumpLayout;
        this.selectionLayout = selectionLayout;
        this.priceLayout = priceLayout;
        this.includedInfo = includedInfo;
        this.footerLayout = footerLayout;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.greenlightText = greenlightText;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.pumpSelections = pumpSelections;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PumpScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so bind runs on a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PumpScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; addView adds the view only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(BindingLayoutIds.pumpScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PumpScreenBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Each lookup runs only if the one before it succeeded, and id is overwritten just before
        // each lookup. On failure, id therefore names the first missing view. For example, a
        // layout that has every view except the fuel gauge reports the fuel gauge id, and the
        // lookups after it never run.
        id = ResourceIds.pumpButton;
        Button button = (Button) ViewFinder.findChildViewById(rootView, id);
        if (button != null) {
            id = ResourceIds.pumpFuelGauge;
            FuelGaugeView fuelGauge = (FuelGaugeView) ViewFinder.findChildViewById(rootView, id);
            if (fuelGauge != null) {
                id = ResourceIds.pumpLayout;
                LinearLayout pumpLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (pumpLayout != null) {
                    id = ResourceIds.selectionLayout;
                    LinearLayout selectionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                    if (selectionLayout != null) {
                        id = ResourceIds.priceLayout;
                        LinearLayout priceLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                        if (priceLayout != null) {
                            id = ResourceIds.includedInfo;
                            // Read as a plain View because its typed wrapper is the nested binding
                            // built on the next line.
                            View includedInfo = ViewFinder.findChildViewById(rootView, id);
                            if (includedInfo != null) {
                                // Built before the footer lookup, so if IconLabelBinding.bind
                                // throws, the exception leaves bind from here and the later views
                                // are never checked.
                                IconLabelBinding viewIconLabelBinding = IconLabelBinding.bind(includedInfo);
                                id = ResourceIds.footerLayout;
                                LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = ResourceIds.frameContainer;
                                    FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                                    if (frameContainer != null) {
                                        id = ResourceIds.pumpTitleText;
                                        TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = ResourceIds.greenlightText;
                                            GreenlightTextView greenlightText = (GreenlightTextView) ViewFinder.findChildViewById(rootView, id);
                                            if (greenlightText != null) {
                                                id = ResourceIds.pumpSubtitleText;
                                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    // Uses the same actionBar id constant that
                                                    // ActionBinding looks up for its action bar.
                                                    id = ResourceIds.actionBar;
                                                    ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
                                                    if (actionBar != null) {
                                                        // No lookup happens here: the content layout is the
                                                        // root itself, cast directly, so it cannot be
                                                        // missing. id keeps the action bar value until the
                                                        // pump selections lookup replaces it.
                                                        RelativeLayout contentLayout = (RelativeLayout) rootView;
                                                        id = ResourceIds.pumpSelections;
                                                        PumpSelectionsView pumpSelections = (PumpSelectionsView) ViewFinder.findChildViewById(rootView, id);
                                                        if (pumpSelections != null) {
                                                            id = ResourceIds.bottomLayout;
                                                            LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                            if (bottomLayout != null) {
                                                                // rootView is passed twice, once as the private root
                                                                // and once as contentLayout, through the same cast.
                                                                return new PumpScreenBinding((RelativeLayout) rootView, button,
                                                                        fuelGauge, pumpLayout, selectionLayout, priceLayout,
                                                                        viewIconLabelBinding, footerLayout, frameContainer,
                                                                        titleText, greenlightText, subtitleText, actionBar,
                                                                        contentLayout, pumpSelections, bottomLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends up here. getResourceName turns the stored id into a full
        // resource name for the message, and the failure is thrown as a NullPointerException
        // instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

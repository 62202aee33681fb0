/*
 * Binds the fuel_pump layout without data binding. bind looks up each required child view by id,
 * fails fast with the resource name of the first one it cannot find, and otherwise passes every
 * found view to the private constructor. inflate creates the view tree and goes straight through
 * bind, so both entry points apply the same checks. The pump_summary child is wrapped in its own
 * IconLabelBinding, and the root itself doubles as rootLayout. Two further views are fetched in
 * the constructor with plain findViewById and are not checked.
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

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.payincarsn.views.FuelGaugeView;
import com.bp.bpmenz.payincarsn.views.PumpSelectionsView;

public final class FuelPumpBinding {
    /**
     * Set in the constructor by findViewById on the root instead of in bind, so no missing-view
     * check covers this field or statusText.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button cancelButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;

    /**
     * The view passed to bind; getRoot returns it, and rootLayout refers to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FuelGaugeView fuelGauge;
    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final IconLabelBinding pumpSummary;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PumpSelectionsView pumpSelections;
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
     * Parameter order differs from field order, and bind must pass views in exactly this order:
     * several parameters share the LinearLayout type, so a swap would not be caught at compile
     * time.
     */
    private FuelPumpBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
            @NonNull FuelGaugeView fuelGauge, @NonNull LinearLayout layoutFive,
            @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutOne,
            @NonNull IconLabelBinding pumpSummary, @NonNull LinearLayout layoutThree,
            @NonNull FrameLayout frameContainer, @NonNull TextView titleText,
            @NonNull GreenlightTextView greenlightText, @NonNull TextView subtitleText,
            @NonNull ActionBarView actionBar, @NonNull RelativeLayout rootLayout,
            @NonNull PumpSelectionsView pumpSelections, @NonNull LinearLayout layoutTwo) {
        this.cancelButton = rootView.findViewById(com.bp.bpmenz.R.id.cancelButton);
        this.statusText = rootView.findViewById(com.bp.bpmenz.R.id.statusText);
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.fuelGauge = fuelGauge;
        this.layoutFive = layoutFive;
        this.layoutFour = layoutFour;
        this.layoutOne = layoutOne;
        this.pumpSummary = pumpSummary;
        this.layoutThree = layoutThree;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.greenlightText = greenlightText;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.rootLayout = rootLayout;
        this.pumpSelections = pumpSelections;
        this.layoutTwo = layoutTwo;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FuelPumpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuelPumpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout params are built from it, but never lets the inflater
        // attach; attaching is done by addView below, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.fuel_pump, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FuelPumpBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when a lookup fails and control breaks out of the block, id
        // still names the view that was not found.
        int id;
        // Each null result breaks out of this labeled block to the throw below; the block ends in
        // a return, so only a break reaches the code after it.
        missingId: {
            id = ResourceIds.action_button;
            Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.fuel_gauge;
            FuelGaugeView fuelGauge = (FuelGaugeView) ViewFinder.findChildViewById(rootView, id);
            if (fuelGauge == null) {
                break missingId;
            }

            id = ResourceIds.layout_five;
            LinearLayout layoutFive = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutFive == null) {
                break missingId;
            }

            id = ResourceIds.layout_four;
            LinearLayout layoutFour = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            id = ResourceIds.layout_one;
            LinearLayout layoutOne = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = ResourceIds.pump_summary;
            // Kept as a plain View because it is bound as a whole through IconLabelBinding.bind
            // below.
            View pumpSummary = ViewFinder.findChildViewById(rootView, id);
            if (pumpSummary == null) {
                break missingId;
            }
            IconLabelBinding binding_pumpSummary = IconLabelBinding.bind(pumpSummary);

            id = ResourceIds.layout_three;
            LinearLayout layoutThree = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = ResourceIds.frame_container;
            FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ResourceIds.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.greenlight_text;
            GreenlightTextView greenlightText = (GreenlightTextView) ViewFinder.findChildViewById(rootView, id);
            if (greenlightText == null) {
                break missingId;
            }

            id = ResourceIds.subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.action_bar;
            ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // No lookup here: the root itself is the RelativeLayout, and the cast throws
            // ClassCastException if bind is given another view type.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ResourceIds.pump_selections;
            PumpSelectionsView pumpSelections = (PumpSelectionsView) ViewFinder.findChildViewById(rootView, id);
            if (pumpSelections == null) {
                break missingId;
            }

            id = ResourceIds.layout_two;
            LinearLayout layoutTwo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            return new FuelPumpBinding((RelativeLayout) rootView, actionButton, fuelGauge,
                    layoutFive, layoutFour, layoutOne, binding_pumpSummary, layoutThree,
                    frameContainer, titleText, greenlightText, subtitleText, actionBar,
                    rootLayout, pumpSelections, layoutTwo);
        }
        // Turns the failing id into its resource name for the message; for example, if fuel_gauge
        // is not found, id still holds ResourceIds.fuel_gauge, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a layout lacking a required view fails at bind time
        // rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

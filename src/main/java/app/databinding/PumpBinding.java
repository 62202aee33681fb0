/*
 * Declares the thirteen views of a pump payment screen (pay and cancel buttons, a fuel gauge, pump
 * selections, litre and price texts, status and hint texts, an action bar and layout helpers) and
 * declares no variables. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and stores each view. The static inflate methods create the layout and
 * return the binding the data-binding library maps to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.payincarsn.views.FuelGaugeView;
import com.bp.bpmenz.payincarsn.views.PumpSelectionsView;

import app.res.StringIds;

public abstract class PumpBinding extends ViewDataBinding {
    @NonNull
    public final Button payButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final FuelGaugeView fuelGauge;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final PumpSelectionsView pumpSelections;

    @NonNull
    public final GreenlightTextView litresText;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final GreenlightTextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ActionBarView actionBar;

    protected PumpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button payButton
            , Button cancelButton, Guideline guideline, FuelGaugeView fuelGauge, Barrier barrier
            , FrameLayout container, PumpSelectionsView pumpSelections, GreenlightTextView litresText
            , TextView priceLabel, GreenlightTextView priceText, TextView statusText, TextView hintText
            , ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.guideline = guideline;
        this.fuelGauge = fuelGauge;
        this.barrier = barrier;
        this.container = container;
        this.pumpSelections = pumpSelections;
        this.litresText = litresText;
        this.priceLabel = priceLabel;
        this.priceText = priceText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.actionBar = actionBar;
    }

    @NonNull
    public static PumpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PumpBinding inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
        // No parent is passed and nothing is attached, so the root gets no parent layout params
        // and callers must add it to a container themselves.
        return ViewDataBinding.inflateInternal(inflater, StringIds.pump, null, false, _bindingComponent);
    }
}

/*
 * Abstract data-binding holder for a screen with an OdometerView and an action bar. inflate fills
 * in the default binding component and delegates to inflateWithComponent, which has
 * ViewDataBinding.inflateInternal inflate the odometer layout resource, optionally attaching it to
 * the given parent, and casts the binding created for it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.fenbenex.views.OdometerView;

public abstract class OdometerBinding2 extends ViewDataBinding {

    @NonNull
    public final OdometerView odometer;

    @NonNull
    public final ActionBarView actionBar;

    protected OdometerBinding2(Object bindingComponent, View root, int localFieldCount
        , OdometerView odometer
        , ActionBarView actionBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.odometer = odometer;
        this.actionBar = actionBar;
    }

    /**
     * The boolean is passed through as the attach-to-parent flag. When it is true the parent view
     * group receives the inflated root.
     */
    @NonNull
    public static OdometerBinding2 inflate(@NonNull LayoutInflater vigilante, ViewGroup cartographer, boolean coincidence) {
        return inflateWithComponent( vigilante, cartographer, coincidence, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OdometerBinding2 inflateWithComponent(@NonNull LayoutInflater alpaca, ViewGroup organisation
            , boolean greenhouse, Object hound) {
        // The cast holds only if the binding registered for this layout resource extends this
        // class; otherwise it throws ClassCastException.
        return (OdometerBinding2) ViewDataBinding.inflateInternal(
            alpaca
            , AppResourceIds.StringIds.odometerLayout
            , organisation
            , greenhouse
            , hound
        );
    }
}

/*
 * Abstract binding for the odometer layout, holding an OdometerView and an ActionBarView. Both
 * static inflate methods create the layout through ViewDataBinding.inflateInternal and cast the
 * result to this type. The three-argument form supplies the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payincarsn.views.OdometerView;

public abstract class OdometerBinding extends ViewDataBinding {

    /**
     * A subclass passes the odometer view before the action bar.
     */
    protected OdometerBinding(Object _bindingComponent, View _root, int _localFieldCount, OdometerView odometer, ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.odometer = odometer;
        this.actionBar = actionBar;
    }

    @NonNull
    public static OdometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OdometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast succeeds only if the binding created for LayoutIds.odometer extends this class;
        // otherwise it throws ClassCastException.
        return (OdometerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.odometer, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public final OdometerView odometer;

    @NonNull
    public final ActionBarView actionBar;


}

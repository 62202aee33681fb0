/*
 * Abstract binding for the melbeDex layout, exposing its map view, title text, action bar and site
 * info view. Both inflate overloads go through ViewDataBinding.inflateInternal with a null parent
 * and attachToRoot false. The returned root is therefore detached, and the caller must add it to a
 * view hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.melbedex.WbcSiteInfoView;
import com.google.android.gms.maps.MapView;
import resources.LayoutIds;

public abstract class MelbeDexBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final WbcSiteInfoView siteInfo;
    @NonNull
    public final TextView title;

    protected MelbeDexBinding(Object bindingComponent, View view, int localFieldCount, MapView mapView, TextView title, ActionBarView actionBar, WbcSiteInfoView siteInfo) {
        super(bindingComponent, view, localFieldCount);
        this.mapView = mapView;
        this.title = title;
        this.actionBar = actionBar;
        this.siteInfo = siteInfo;
    }

    @NonNull
    public static MelbeDexBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component, the usual entry point since the
        // two-argument overload is deprecated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MelbeDexBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Because no parent is given, layout parameters declared on the layout's root are not
        // resolved against a parent during inflation.
        return (MelbeDexBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.melbeDex, null, false, bindingComponent);
    }
}

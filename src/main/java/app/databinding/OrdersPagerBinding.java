/*
 * Holds an action bar, a ViewPager2 and an orders pagination view for the orders pager layout,
 * with no variables. Inflation uses LayoutIds.ordersPager with no parent and attachToRoot false,
 * and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.currentorders.OrdersPaginationView;

public abstract class OrdersPagerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final OrdersPaginationView ordersPagination;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * The views come in pager, pagination, action bar order, unlike the field declarations.
     */
    protected OrdersPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 pager
        , OrdersPaginationView ordersPagination
        , ActionBarView actionBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.ordersPagination = ordersPagination;
        this.actionBar = actionBar;
    }

    @NonNull
    public static OrdersPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated()
    @NonNull
    public static OrdersPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (OrdersPagerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.ordersPager, null, false, bindingComponent);
    }

}

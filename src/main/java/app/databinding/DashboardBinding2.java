/*
 * Abstract binding for a layout with a RecyclerView and header and footer text inside a
 * ConstraintLayout. It carries two variables, a DashboardViewModel and a MenuViewModel item, and
 * subclasses implement both setters. The getters return the protected fields, which are null until
 * assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawer.MenuViewModel;
import com.bp.bpmenz.dashboard.DashboardViewModel;

public abstract class DashboardBinding2 extends ViewDataBinding {

    /**
     * The views arrive in the order list, header, container, footer, and a subclass's casts from
     * its bindings array must match that order.
     */
    protected DashboardBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView header, ConstraintLayout container, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.header = header;
        this.container = container;
        this.footer = footer;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);

    public abstract void setItem(MenuViewModel item);

    // variables
    protected DashboardViewModel mViewModel;
    protected MenuViewModel mItem;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView header;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView footer;



    @androidx.annotation.Nullable
    public DashboardViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public MenuViewModel getItem() {
        return mItem;
    }
}

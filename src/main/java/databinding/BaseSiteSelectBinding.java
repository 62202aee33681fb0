/*
 * Abstract data-binding base for a site-selection screen. It holds the list, title and action-bar
 * views that a concrete subclass passes up through the constructor, and a view model that
 * subclasses assign in their setViewModel.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.carwash.siteselect.CarWashSiteSelectViewModel;
import com.bp.bpmenz.common.views.ActionBarView;

public abstract class BaseSiteSelectBinding extends ViewDataBinding {

    //region Variables
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * This field is protected so a subclass's setViewModel can store the model. Nothing here
     * assigns it, so it stays null until that call.
     */
    protected CarWashSiteSelectViewModel viewModel;

    //endregion

    //region Constructor
    protected BaseSiteSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView recyclerView, TextView titleView,
                                    ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.actionBar = actionBar;
    }
    //endregion

    public abstract void setViewModel(CarWashSiteSelectViewModel viewModel);
}

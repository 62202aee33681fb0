/*
 * Holds typed references to a layout's action bar, offset recycler view and included icon-label
 * binding, plus a view-model variable. Each reference is final and assigned once in the
 * constructor, while the view model goes through the abstract setter that a concrete subclass
 * supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuViewModel;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.OffsetRecyclerView;

public abstract class ActivityPurchaseCarWashMenuBinding extends ViewDataBinding {

// views
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final OffsetRecyclerView recyclerView;
// include 
    @NonNull
    public final IconLabelBinding includedBinding;
// variables
    protected PurchaseCarWashMenuViewModel menu;

    /**
     * The first three arguments go unchanged to ViewDataBinding. The child views come in a
     * different order from the field declarations, so callers must pass them positionally as
     * listed here.
     */
    protected ActivityPurchaseCarWashMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconLabelBinding includedBinding
        , OffsetRecyclerView recyclerView
        , ActionBarView actionBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
    }

    /**
     * Null is accepted, so a concrete subclass must handle clearing the view model.
     */
    public abstract void setMenu(@Nullable PurchaseCarWashMenuViewModel menu);
}

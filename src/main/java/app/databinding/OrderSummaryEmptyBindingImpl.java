/*
 * Binds the empty order-summary layout to an order-summary view model: the root's visibility
 * follows the integer held by the model's item-count LiveData, and tapping the title asks the
 * model to navigate to the menu. Three dirty bits drive rebinding: 0x1 when the observed LiveData
 * changes, 0x2 when a new model is set, and 0x4 for a full invalidation. executeBindings copies
 * and clears them under the lock before touching views. The LiveData is tracked as local field 0,
 * so its changes come through onFieldChange to onVisibilityChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.res.ResourceIds;

public class OrderSummaryEmptyBindingImpl extends OrderSummaryEmptyBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(ResourceIds.order_icon, 2);
        sViewsWithIds.put(ResourceIds.order_text, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * -1 marks all bits dirty until invalidateAll, called last in the constructor, replaces it
     * with 0x4.
     */
    private long mDirtyFlags=-1L;

    public OrderSummaryEmptyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private OrderSummaryEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 1 is the number of observed fields, the item-count LiveData tracked as field 0.
        super(bindingComponent, root, 1
                ,(android.widget.ImageView) bindings[2]
                ,(android.widget.TextView) bindings[1]
                ,(android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Listeners
        clickListener=new ClickHandler(this, 1);
        // Runs after the click handler is created, so the first binding pass, which checks bit
        // 0x4, attaches a non-null listener to the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setViewModel((com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the item-count LiveData from the new model, or
            // register null when the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Only field id 0 counts as a change; it sets bit 0x1 and returns true so a rebind is
     * scheduled, while other ids leave the flags untouched.
     */
    private boolean onVisibilityChanged(@NonNull LiveData<java.lang.Integer> Visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onVisibilityChanged((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel viewModel = this.viewModel;
        // With no model set the tap is ignored.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.navigateToMenu();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags=0;
        int viewModelTotalCountVisibility = 0;
        java.lang.Integer viewModelGetTotalCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTotalCount = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.getItemCountLiveData()
                viewModelGetTotalCount = viewModel != null ? viewModel.getItemCountLiveData() : null;
                // Registers the current LiveData as field 0 so its updates reach
                // onVisibilityChanged; with no model, null is registered in its place.
                updateLiveDataRegistration(0, viewModelGetTotalCount);


                if (viewModelGetTotalCount != null) {
                    // read viewModel.getItemCountLiveData().getValue()
                    viewModelGetTotalCountGetValue = viewModelGetTotalCount.getValue();
                }


                // the observed value is used directly as the visibility
                viewModelTotalCountVisibility = safeUnbox(viewModelGetTotalCountGetValue);
            }
        // A missing model or value unboxes to 0, which equals View.VISIBLE, so the root stays
        // shown until a count arrives; a value of 8 would equal View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setVisibility(viewModelTotalCountVisibility);
        }
        // The listener never changes, so it is attached only on a full invalidation, not on model
        // or LiveData updates.
        if ((dirtyFlags & 0x4L) != 0) {
            this.title.setOnClickListener(this.clickListener);
        }
    }
}

/*
 * Binds the car wash menu screen layout: the constructor takes the root ConstraintLayout, the
 * included icon-label layout, the action bar and the offset recycler view from the mapped views,
 * then marks the binding dirty and asks for a rebind. The menu view model is stored but no view
 * reads it, so executeBindings only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ActivityPurchaseCarWashMenuBindingImpl extends ActivityPurchaseCarWashMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 holds the root, so mapBindings is asked
     * for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(ResourceIds.action_bar_layout, 1);
        sViewsWithIds.put(ResourceIds.action_bar, 2);
        sViewsWithIds.put(ResourceIds.menu_list, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll, called at the end of the
     * constructor, replaces it with 0x2.
     */
    private long mDirtyFlags=-1L;

    public ActivityPurchaseCarWashMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ActivityPurchaseCarWashMenuBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Passes 0 as the number of observed fields, which is why onFieldChange reports no change
        // for any id; slot 1 is wrapped only when present, so a missing included layout leaves
        // that field null.
        super(bindingComponent, root, 0
                ,bindings[1]!=null?IconLabelBinding.bind((View) bindings[1]):null
                ,(com.bp.bpmenz.common.views.OffsetRecyclerView) bindings[3]
                ,(com.bp.bpmenz.common.views.ActionBarView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 45 is accepted; any other id returns false so the caller learns nothing
        // was set.
        if (45 == variableId) {
            setMenu((com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuViewModel Menu) {
        this.menu = Menu;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

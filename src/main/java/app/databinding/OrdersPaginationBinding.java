/*
 * Binds an orders pager layout by handing a view pager, a pagination view and an action bar to the
 * base class fields, while keeping the linear layout root itself. No variable or field is bound.
 * The dirty flag only records whether the pass after construction or invalidation has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.currentorders.OrdersPaginationView;

public class OrdersPaginationBinding extends OrdersPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    static {
        // The layout has no includes.
        includedLayouts = null;
        // Slots 1 to 3 are found by view id, and slot 0 is the root.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ResourceIds.actionBar, 1);
        viewIdToIndex.put(ResourceIds.ordersPagination, 2);
        viewIdToIndex.put(ResourceIds.pager, 3);
    }
    
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 is set by invalidateAll, and the value is -1 until the constructor calls it.
     */
    private long dirtyFlags = -1;
    public OrdersPaginationBinding(DataBindingComponent bindingComponent, @NonNull View root)   {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , includedLayouts, viewIdToIndex));
    }
    private OrdersPaginationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)    {
        // Passes zero observed local fields, since nothing in this layout is fed from data.
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[3]
                , (OrdersPaginationView) bindings[2]
                , (ActionBarView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    /**
     * There are no view values to set, so the pass only clears the flag.
     */
    @Override
    protected void executeBindings()   {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    /**
     * Nothing is included, so pending work means only that the flag is non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

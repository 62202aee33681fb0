/*
 * Binds a ConstraintLayout with a tier view, a list, a title and a footer. It has no variables or
 * observable fields, so binding only records whether a pass is pending. invalidateAll sets the
 * single dirty bit, executeBindings clears it without touching any view, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResourceIds;
import com.bp.bpmenz.uber.tier.TierView;

public class TierViewBinding extends TierBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four ids fill slots 1 to 4 of the five-slot array; the root takes slot 0 from its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.tier_view, 1);
        sViewsWithIds.put(AppResourceIds.tier_list, 2);
        sViewsWithIds.put(AppResourceIds.tier_title, 3);
        sViewsWithIds.put(AppResourceIds.tier_footer, 4);
    }
    private long mDirtyFlags = -1L;

    public TierViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TierViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observable local fields, so onFieldChange never has a slot to handle and
        // always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TierView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for any id without storing anything, so callers see every variable as
            // accepted.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

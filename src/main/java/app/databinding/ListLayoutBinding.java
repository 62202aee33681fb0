package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 * Binding for a layout with no variables; it only maps the root, the title, the list and the
 * bottom view.
 */
public class ListLayoutBinding extends CoffeeCustomisationCategorySectionViewBinding {

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    /** Pending binding flags; all set until the first invalidation. */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Maps the layout's view ids to their binding indexes.
        sViewsWithIds = new SparseIntArray();
        // Index 0 is left for the root, which mapBindings fills without an entry here.
        sViewsWithIds.put(AppResourceIds.ResourceIds.listTitleText, 1);
        sViewsWithIds.put(AppResourceIds.ResourceIds.listRecycler, 2);
        sViewsWithIds.put(AppResourceIds.ResourceIds.listBottomView, 3);
    }

    public ListLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Invalidates layout so any changes would be reflected.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting a single bit is enough to make hasPendingBindings true and let one pass of
            // executeBindings run.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Tells whether there has been any changes.
     * @return true if any changes have been made to the layout values
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the indexes in sViewsWithIds, so a change to the layout's view types or
        // ids must be matched here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
        );
        // Clearing the root's tag keeps the binding tag from being left on the view once it is
        // bound.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    /**
     * Executes bindings when data is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data here; the flags are only cleared.
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets variable for Data Binding.
     * @return always true, this layout has no variables
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * On data change.
     * @return always false, this layout observes no fields
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 * Binding for an expandable card with no variables; it maps eight views inside a ConstraintLayout
 * root.
 */
public class ViewRewardsKeyTagCardViewBindingImpl extends ViewRewardsKeyTagCardViewBinding {

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    /** Pending binding flags; all set until the first invalidation. */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Maps the layout's view ids to their binding indexes.
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 8 must match the casts in the private constructor; index 0 is the root.
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableFrame, 1);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableHeader, 2);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableIcon, 3);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableTitleText, 4);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableCard, 5);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableEndImage, 6);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableInnerLayout, 7);
        sViewsWithIds.put(AppResourceIds.ResourceIds.expandableLayout, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewRewardsKeyTagCardViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the bindings array size: the root plus eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Invalidates layout so any changes would be reflected.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark a rebind as pending.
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

    private ViewRewardsKeyTagCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not the index order; each cast must match its
        // view's type or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.skydoves.expandablelayout.ExpandableLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
        // The root is held here because the superclass takes only child views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind so that hasPendingBindings starts out true.
        invalidateAll();
    }

    /**
     * Executes bindings when data is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data; the flags are only cleared.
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

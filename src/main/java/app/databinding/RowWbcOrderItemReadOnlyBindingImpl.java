package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

/**
 * Binding for a list item details layout with no variables, mapping six child views plus the root.
 */
public class RowWbcOrderItemReadOnlyBindingImpl extends RowWbcOrderItemReadOnlyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.itemImage, 1);
        sViewsWithIds.put(ResourceIds.itemTitle, 2);
        sViewsWithIds.put(ResourceIds.itemSubtitle, 3);
        sViewsWithIds.put(ResourceIds.itemDescription, 4);
        sViewsWithIds.put(ResourceIds.itemDivider, 5);
        sViewsWithIds.put(ResourceIds.itemFooter, 6);
    }

    public RowWbcOrderItemReadOnlyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 is the six registered ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowWbcOrderItemReadOnlyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The argument order follows the superclass, for example divider from slot 5 comes first;
        // the indices must stay matched to the ids above.
        super(bindingComponent, root, 0, (View) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // contentLayout is the root from slot 0; its tag is cleared once mapping has read it.
        this.contentLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Binds an order status tile that has no bound variables. The constructor maps a title, a subtitle
 * and a guideline into the superclass and keeps the root ConstraintLayout, and executeBindings
 * only clears the flag. Because invalidateAll sets bit 0x1, hasPendingBindings is true from
 * construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class OrderStatusTileBinding extends GuidelineTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 1 to 3 are found by id; slot 0, the root, comes from its binding tag, so it is the
        // only view whose tag is cleared.
        VIEWS_WITH_IDS = new SparseIntArray();VIEWS_WITH_IDS.put(ResourceIds.tileTitle, 1);VIEWS_WITH_IDS.put(ResourceIds.tileSubtitle, 2);VIEWS_WITH_IDS.put(ResourceIds.tileGuideline, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public OrderStatusTileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private OrderStatusTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go guideline (slot 3), then tileSubtitle (slot 2), then tileTitle (slot 1).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the bit completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set and then ignored.
        boolean variableSet = true;
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

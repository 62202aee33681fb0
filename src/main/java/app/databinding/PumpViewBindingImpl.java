/*
 * Binds a layout with a pump view, two texts and a guideline. mapBindings fills five slots: slots
 * 2 to 4 are found through the static id table, while slot 1 (the pump view) and slot 0 (the root)
 * come from their binding tags. The only bound value is a constant. Each time invalidateAll sets
 * bit 1, executeBindings turns on the pump view's auto start.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class PumpViewBindingImpl extends BouncyPumpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // No id maps to slot 1. The pump view reaches that slot through its binding tag, because
        // executeBindings writes to it.
        sViewsWithIds.put(ResourceIds.headlineText, 2);
        sViewsWithIds.put(ResourceIds.bodyText, 3);
        sViewsWithIds.put(ResourceIds.guideline, 4);
    }

    public PumpViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a request that arrives during the update
        // sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 1 is only set by invalidateAll. Auto start is therefore applied on the first bind
        // and after each full invalidation, and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bp.bpmenz.common.views.BouncyGreenlightPumpView.setAutoStart(this.pumpView, true);
        }
    }

    private PumpViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.bp.bpmenz.common.views.BouncyGreenlightPumpView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tag on the pump view now that it has been mapped.
        this.pumpView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

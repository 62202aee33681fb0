/*
 * Concrete binding for a layout holding one MaterialButtonToggleGroup inside a ConstraintLayout
 * root, with no data variables. The constructor maps two slots, clears the root's tag, records the
 * root and calls invalidateAll. executeBindings only resets the dirty flags, so a single pass
 * makes hasPendingBindings false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ToggleGroupBinding2 extends ToggleGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        // Slot 1 is the toggle group and slot 0 is the root, which gives the two slots mapBindings
        // is asked for.
        sViewsWithIds.put(ResourceIds.toggle_group, 1);
    }

    private long mDirtyFlags=-1L;

    public ToggleGroupBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private ToggleGroupBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                ,(com.google.android.material.button.MaterialButtonToggleGroup) bindings[1]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is enough to mark the binding pending; no bit selects any
            // particular view update.
            mDirtyFlags = 0x1L;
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
        // True is returned for every id, without storing anything.
        return true;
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

/*
 * Concrete data binding for a ConstraintLayout holding a subtitle text, a value text and a
 * guideline, built on GuidelineLabelsBinding. The public constructor has mapBindings gather the
 * root and three id-tagged views into a four-slot array. It passes slots 1 to 3 to the parent
 * constructor and keeps slot 0 as the root. No variables are bound, so the only mutable state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class GuidelineTextBinding6 extends GuidelineLabelsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final ConstraintLayout mRootView;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings fills. Slot 0 is reserved for the
        // root, so the leftGuideline view lands in bindings[3], which is why the array size is 4.
        sViewsWithIds.put(ResourceIds.subtitleText, 1);
        sViewsWithIds.put(ResourceIds.valueText, 2);
        sViewsWithIds.put(ResourceIds.leftGuideline, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public GuidelineTextBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GuidelineTextBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects guideline, value text, subtitle text, which is slots 3, 2 and 1 in
        // that order. The 0 is the local field count, since nothing here is observed.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.mRootView.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags; no view is updated here.
            mDirtyFlags = 0;
        }
    }

}

/*
 * Concrete data binding for a ConstraintLayout containing one label text, built on
 * SingleTextBinding4. The public constructor has mapBindings fill a two-slot array, passes slot 1
 * to the parent as the label and keeps slot 0 as the root. Since it binds no variables,
 * mDirtyFlags is its only changing state, set by invalidateAll and cleared by executeBindings
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class SingleTextBinding5 extends SingleTextBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final ConstraintLayout mRootView;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // labelText goes to slot 1 because slot 0 holds the root, which gives the array size of 2.
        sViewsWithIds.put(ResourceIds.labelText, 1);
    }

    /**
     * Replaced with 1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public SingleTextBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked; the only view the parent receives is the
        // label from slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag ties this binding to root.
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
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this does, so the label's text is left as the layout or other
        // code set it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

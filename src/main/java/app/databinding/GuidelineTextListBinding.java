/*
 * Concrete data binding for a ConstraintLayout with a subtitle text, a value text and a guideline,
 * built on GuidelineValuesBinding. mapBindings fills a four-slot array from the root and the three
 * id-tagged views. Slots 1 to 3 go to the parent constructor and slot 0 becomes mRootView. With no
 * variables to bind, mDirtyFlags is the only mutable state: invalidateAll sets it to 1,
 * hasPendingBindings reports whether it is nonzero and executeBindings resets it to 0, each while
 * holding the instance lock.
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

public class GuidelineTextListBinding extends GuidelineValuesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final ConstraintLayout mRootView;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root in slot 0; subtitleText is 1,
        // valueText 2 and leftGuideline 3.
        sViewsWithIds.put(ResourceIds.subtitleText, 1);
        sViewsWithIds.put(ResourceIds.valueText, 2);
        sViewsWithIds.put(ResourceIds.leftGuideline, 3);
    }

    /**
     * The -1 initial value is overwritten with 1 by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1;

    public GuidelineTextListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GuidelineTextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 are passed in the parent's order of guideline, value text, subtitle
        // text. A local field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // setRootTag links this binding to root after the root's own tag was cleared just above.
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
        // Accepts any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags so hasPendingBindings turns false; no view content changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

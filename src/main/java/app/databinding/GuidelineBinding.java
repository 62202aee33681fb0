/*
 * Concrete binding for a ConstraintLayout with title and subtitle text and a Guideline, all
 * exposed through the GuidelineTextBinding2 base. setVariable discards its input, onFieldChange
 * reports no change, and executeBindings only clears the dirty flags. The views therefore keep
 * whatever state they had when inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class GuidelineBinding extends GuidelineTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 3; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.titleText, 1);
        sViewsWithIds.put(ResourceIds.subtitleText, 2);
        sViewsWithIds.put(ResourceIds.guideline, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout layout;

    /**
     * Starts as all ones, so a pending bind is reported until the first executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GuidelineBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes guideline, subtitle, title, which reads the slots in the order 3,
        // 2, 1.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.layout = (ConstraintLayout) bindings[0];
        // Clears the inflation marker left on the root.
        this.layout.setTag(null);
        setRootTag(root);
        // Schedules the one bind pass, which only clears the pending state.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

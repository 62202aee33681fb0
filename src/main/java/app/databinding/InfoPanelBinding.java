/*
 * Concrete binding for a ConstraintLayout root whose two TextViews and Guideline are handed up to
 * ViewHomeWheresMyKeyTagItemBinding. It binds no variables, so its dirty flags only record whether
 * a rebind is pending: construction and invalidateAll set them, and executeBindings clears them.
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

public class InfoPanelBinding extends ViewHomeWheresMyKeyTagItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 is the root, so the
     * three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.headerText, 1);
        sViewsWithIds.put(ResourceIds.descriptionText, 2);
        sViewsWithIds.put(ResourceIds.guidelineTop, 3);
    }

    public InfoPanelBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so running the bindings only resets the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private InfoPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are read by the numbers stored in sViewsWithIds: 3 is guidelineTop, 2 is
        // descriptionText and 1 is headerText. The 0 tells ViewDataBinding that there are no
        // observed local fields.
        super(bindingComponent, view, 0, (Guideline)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clearing the root's tag and then calling setRootTag lets DataBindingUtil find this
        // binding again from the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}

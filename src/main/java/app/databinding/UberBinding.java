/*
 * Binds a layout made of a root constraint layout, a fragment container and an action bar, accepts
 * one variable, a MyUberViewModel under id 45, and runs no binding expressions. The public
 * constructor maps the root into a three-slot array, and the private one hands the slots to the
 * superclass. invalidateAll then schedules a pass whose executeBindings only clears the dirty
 * flags.
 */
package app.databinding;

import databinding.ActivityMyPromotionsNewBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.uber.MyUberViewModel;

import app.res.ResourceIds;

public class UberBinding extends ActivityMyPromotionsNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 come from these ids; slot 0 is the root view.
        sViewsWithIds.put(ResourceIds.actionBar, 1);
        sViewsWithIds.put(ResourceIds.fragmentContainer, 2);
    }

    private long mDirtyFlags = -1L;

    public UberBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (FragmentContainerView) bindings[2]
                , (ActionBarView) bindings[1]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            // Id 45 is the only accepted variable; any other id returns false.
            setActionBarModel((MyUberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionBarModel(MyUberViewModel ActionBarModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested, which matches
        // executeBindings binding nothing from it.
        this.mActionBarModel = ActionBarModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

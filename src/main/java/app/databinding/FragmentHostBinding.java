/*
 * Binds a host layout whose root is a linear layout holding a fragment container. The constructor
 * resolves two view slots, passes the container to the parent binding and keeps the root
 * privately. With no variables declared, setVariable returns true for every id without storing
 * anything, and executeBindings only clears the dirty flag, so the binding's work is exposing
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.AppResourceIds;

public class FragmentHostBinding extends ActivityPicSnBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the inner container needs an id entry; slot 0 goes to the root, which the
        // constructor casts to a linear layout.
        sViewsWithIds.put(AppResourceIds.containerInner, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHostBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the container at 1. A higher slot number would need a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the binding tag from the root view now that it has been resolved.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; the next executeBindings resets it to zero.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // True for any id; the value is not kept.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view changes here; the reset makes hasPendingBindings report false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds a layout made of a single ConstraintLayout root with no variables, includes or extra ids,
 * so each bind pass only resets its dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
// views
    @NonNull
    private final ConstraintLayout root;

    public ConstraintRootBinding(DataBindingComponent bindingComponent, @NonNull View root) {
     // With both includes and viewIds null, mapBindings fills one slot, index 0, with the root.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private ConstraintRootBinding(DataBindingComponent bindingComponent, View root_0, Object[] bindings) {
        super(bindingComponent, root_0, 0);
        this.root = ((ConstraintLayout) bindings[0]);
        // Clears the tag that was used to find the root during mapping.
        this.root.setTag(null);
        setRootTag(root_0);
        // Overwrites the all-ones initial flags with 0x1 and schedules a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so any id is reported as handled and its value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a bind does, and afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

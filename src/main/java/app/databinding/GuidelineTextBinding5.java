/*
 * Binds a two-text layout with a guideline inside a ConstraintLayout root, and hands the located
 * views to GuidedTextPairBinding. The layout declares no variables, so binding only resets the
 * dirty flags.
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

import app.res.AppResourceIds;

public class GuidelineTextBinding5 extends GuidedTextPairBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The second text is registered first, so it lands in slot 1 and the first text lands in
        // slot 2.
        viewIds.put(AppResourceIds.ResourceIds.textPairSecondText, 1);
        viewIds.put(AppResourceIds.ResourceIds.textPairFirstText, 2);
        viewIds.put(AppResourceIds.ResourceIds.textPairGuideline, 3);
    }
// views
    @NonNull
    private final ConstraintLayout root;

    public GuidelineTextBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private GuidelineTextBinding5(DataBindingComponent bindingComponent, View root_0, Object[] bindings) {
        // Passes the guideline (slot 3), then the first text (slot 2), then the second text (slot
        // 1), following the superclass order rather than slot order.
        super(bindingComponent, root_0, 0
            , (Guideline) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.root = ((ConstraintLayout) bindings[0]);
        // Clears the mapping tag on the root.
        this.root.setTag(null);
        setRootTag(root_0);
        // The all-ones initial flags become 0x1 here, and a bind is requested.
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
            // Stays true until executeBindings runs and zeroes the flags.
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
        // Accepts any variable id and ignores the value, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

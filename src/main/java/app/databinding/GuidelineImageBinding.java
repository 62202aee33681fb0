/*
 * Binds a layout with a ConstraintLayout root, two images and a guideline, and passes the located
 * views to TripHeaderBinding. It has no variables, so a bind pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class GuidelineImageBinding extends TripHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Maps each view id to its bindings slot: first image 1, second image 2, guideline 3; slot
        // 0 is the root.
        viewIds.put(AppResourceIds.ResourceIds.tripHeaderFirstImage, 1);
        viewIds.put(AppResourceIds.ResourceIds.tripHeaderSecondImage, 2);
        viewIds.put(AppResourceIds.ResourceIds.tripHeaderGuideline, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout root;

    public GuidelineImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private GuidelineImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the guideline first, so slot 3 is passed before slots 1 and 2.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.root = ((ConstraintLayout) bindings[0]);
        // Clears the tag that was used to find the root during mapping.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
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
        // No variables exist, so every id is reported as set and its value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

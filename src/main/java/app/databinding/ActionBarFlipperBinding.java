/*
 * Binds a layout whose root is a ViewFlipper and which includes one offline layout, and hands the
 * located views to MainLayoutBinding. The public constructor has mapBindings fill six slots, and
 * the private constructor casts them. invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's flags and then the included binding, so one pass covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.AppResourceIds;

public class ActionBarFlipperBinding extends MainLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Slots: 0 is the flipper root, 1 the linear layout, 2 the included binding, and 3 to 5
        // the views listed in viewIds.
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1 and is matched by the tag "offline"; its
        // binding is stored in slot 2.
        includes.setIncludes(1, new String[]{"offline"}, new int[]{2}, new int[]{AppResourceIds.StringIds.offlineLayout});
        viewIds = new SparseIntArray();
        viewIds.put(AppResourceIds.ResourceIds.mainContentLayout, 3);
        viewIds.put(AppResourceIds.ResourceIds.mainActionBar, 4);
        viewIds.put(AppResourceIds.ResourceIds.mainFragmentContainer, 5);
    }

    // includes
    private final OfflineItemBinding mainLayoutOfflineBinding;

    public ActionBarFlipperBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ActionBarFlipperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (ActionBarView) bindings[4]
                , (FragmentContainerView) bindings[5]
                , (ViewFlipper) bindings[0]
        );
        this.linearLayout.setTag(null);
        this.mainLayoutOfflineBinding = (OfflineItemBinding) bindings[2];
        // Must come before invalidateAll below, which calls into this included binding.
        setContainedBinding(this.mainLayoutOfflineBinding);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Marks the included layout dirty as well, so the same rebind refreshes it.
        mainLayoutOfflineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (mainLayoutOfflineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // With no variables of its own, the pass clears the flags and then runs the included
        // binding's pending work.
        executeBindingsOn(mainLayoutOfflineBinding);
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

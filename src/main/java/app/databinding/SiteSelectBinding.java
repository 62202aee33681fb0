/*
 * A concrete binding for a screen layout with an action bar, a title text view and a RecyclerView,
 * none of which carry binding expressions. mapBindings finds all three by id into slots 1 to 3 and
 * puts the root in slot 0. A view model can be set, but no expression reads it, so executeBindings
 * writes nothing and only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import databinding.BaseSiteSelectBinding;
import com.bp.bpmenz.carwash.siteselect.CarWashSiteSelectViewModel;
import com.bp.bpmenz.common.views.ActionBarView;

public class SiteSelectBinding extends BaseSiteSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts from, so the slot numbers here and the
        // casts below must agree or the wrong view reaches the base class.
        sViewsWithIds.put(ResourceIds.siteSelectActionBar, 1);
        sViewsWithIds.put(ResourceIds.siteSelectTitle, 2);
        sViewsWithIds.put(ResourceIds.siteSelectList, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SiteSelectBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (ActionBarView) bindings[1]
        );
        // Only the root's tag is cleared, since the other three views were found by id rather than
        // by tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 45 is the variable id for the view model; other ids return false.
        if (45 == variableId) {
            setViewModel((CarWashSiteSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarWashSiteSelectViewModel SelectedSite) {
        // Only stores the reference: no flag is set and no rebind is requested, and
        // executeBindings here does not read it.
        this.viewModel = SelectedSite;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

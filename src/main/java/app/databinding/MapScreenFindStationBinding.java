/*
 * Maps a layout's root and four id-located child views into the MapScreenBinding superclass for a
 * layout that declares no binding variables. With nothing to bind, executeBindings only clears the
 * dirty flag that invalidateAll sets. As a result, hasPendingBindings returns true from
 * construction until the first pass runs and false afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MapScreenFindStationBinding extends MapScreenBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 4 match the casts passed to the superclass: action bar, fab, filters and
        // site info.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.action_bar, 1);
        sViewsWithIds.put(app.res.ResourceIds.fab, 2);
        sViewsWithIds.put(app.res.ResourceIds.map_filters, 3);
        sViewsWithIds.put(app.res.ResourceIds.site_info, 4);
    }

    private long mDirtyFlags = -1L;

    public MapScreenFindStationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MapScreenFindStationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
            , (com.bp.bpmenz.findabp.MapFiltersView) bindings[3]
            , (com.bp.bpmenz.findabp.SiteInfoView) bindings[4]
            );
        // layout is the root view in slot 0, and clearing its tag is the only tag cleanup needed.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists, standing for a full rebind.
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
        // No variable ids are defined. The arguments are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass; there are no values to write.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

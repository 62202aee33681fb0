/*
 * Binds a LinearLayout-rooted screen with a map, a status text, an action bar and a site info
 * view, passing them to the superclass from the bindings array. Three more public fields are
 * filled in the constructor by separate findViewById lookups on the root. With no variables or
 * observable fields, the dirty bit only records a pending pass, and executeBindings clears it
 * without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.melbedex.WbcSiteInfoView;
import com.google.android.gms.maps.MapView;

public class WbcMelbeDexBinding extends MelbeDexBinding {
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView actionBarView;

    @androidx.annotation.NonNull
    public final android.view.View loadingView;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.alnolio.melbedex.WbcSiteInfoView vwSiteInfo;


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 4; the root fills slot 0 from its tag, for five slots in all.
        sViewsWithIds.put(AppResourceIds.action_bar, 1);
        sViewsWithIds.put(AppResourceIds.map_view, 2);
        sViewsWithIds.put(AppResourceIds.site_info_view, 3);
        sViewsWithIds.put(AppResourceIds.status_text, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WbcMelbeDexBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WbcMelbeDexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MapView) bindings[2]
            , (TextView) bindings[4]
            , (ActionBarView) bindings[1]
            , (WbcSiteInfoView) bindings[3]
            );
        // These lookups search the whole root hierarchy by id and do not depend on the slot map.
        // findViewById gives null for an id absent from the layout.
        this.actionBarView = root.findViewById(com.bp.bpmenz.R.id.actionBarView);
        this.loadingView = root.findViewById(com.bp.bpmenz.R.id.loadingView);
        this.vwSiteInfo = root.findViewById(com.bp.bpmenz.R.id.vwSiteInfo);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Any variable id is reported as set, although nothing is stored.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
}

/*
 * Binds the promotions screen layout by mapping ten view slots from the inflated tree and
 * observing two included layout bindings as local fields 0 and 1. It has no variables of its own,
 * so its work is bookkeeping. A change in an included binding sets a bit in dirtyFlags,
 * executeBindings clears the bits and runs both included bindings, and hasPendingBindings reports
 * pending work from itself or either child. The constructor runs invalidateAll last, so the first
 * pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ActivityMyPromotionsBindingImpl extends ActivityMyPromotionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1 (all bits set) so the binding counts as pending before the constructor's
     * invalidateAll; 0x1 and 0x2 mark changes in the observed includes and 4 marks a full
     * invalidation.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityMyPromotionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the per-include bits; the children are
            // invalidated separately because they keep their own flags.
            dirtyFlags = 4;
        }
        includedSection.invalidateAll();
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the observed fields: 0 is the binding at slot 3 and 1
        // is the binding at slot 4; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerModel((app.databinding.ButtonTextEditBinding) object, fieldId);
            case 1 :
                return onChangeOfferModel((app.databinding.OfflineItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerModel(app.databinding.ButtonTextEditBinding BannerModel, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferModel(app.databinding.OfflineItemBinding OfferModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(includedSection);
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedSection.hasPendingBindings()) {
            return true;
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    private ActivityMyPromotionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields and matches the two cases in onFieldChange;
        // slots 1 and 2 are the containers that hold the includes at slots 3 and 4.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[7]
                , (android.widget.ScrollView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (app.databinding.OfflineItemBinding) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (app.databinding.ButtonTextEditBinding) bindings[3]
                , (com.bp.bpmenz.common.views.ActionBarView) bindings[5]
                );
        // Clears the tags that mapBindings read to place these views in the array.
        this.frameLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers both includes as children of this binding before the first invalidation.
        setContainedBinding(includedToolbar);
        setContainedBinding(includedSection);
        setRootTag(root);
        invalidateAll();
    }
    static {
        // Sized to the same ten slots passed to mapBindings; each entry names a container slot,
        // the layout it includes and the slot that receives the included binding.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1, new String[]{"view_add_promo_code"},
            new int[]{3},
            new int[]{app.res.LayoutIds.viewAddPromoCode});
        includes.setIncludes(2, new String[]{"offline"},
            new int[]{4},
            new int[]{app.res.LayoutIds.offline});
        viewsWithIds = new SparseIntArray();
        // Views that carry no binding tag are found by resource id and placed in slots 5 to 9.
        viewsWithIds.put(ResourceIds.actionBar, 5);
        viewsWithIds.put(ResourceIds.recyclerView, 6);
        viewsWithIds.put(ResourceIds.button, 7);
        viewsWithIds.put(ResourceIds.scrollView, 8);
        viewsWithIds.put(ResourceIds.imageView, 9);
    }
}

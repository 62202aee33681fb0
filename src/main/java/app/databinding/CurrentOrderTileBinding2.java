/*
 * Binds one nullable order-tile variable to an image stack view inside a constraint layout.
 * setOrderTile stores the tile, sets dirty bit 0x1 under the object lock and requests a rebind.
 * invalidateAll uses bit 0x2 instead. On the next executeBindings, a set bit in 0x3 makes it walk
 * tile, then attributes, then the list from getOrderItemNames. It passes that list, or null when
 * any link is missing, to PelneRoStackView.setImages.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class CurrentOrderTileBinding2 extends CurrentOrderTileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Title, subtitle and guideline are found by resource id and go into slots 2 to 4; slot 0
        // is the root layout and slot 1 the order stack.
        VIEWS_WITH_IDS = new SparseIntArray();VIEWS_WITH_IDS.put(ResourceIds.tileTitle, 2);VIEWS_WITH_IDS.put(ResourceIds.tileSubtitle, 3);VIEWS_WITH_IDS.put(ResourceIds.tileGuideline, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CurrentOrderTileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4, the highest index used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private CurrentOrderTileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares that no fields are observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.bp.bpmenz.dashboard.home.views.other.PelneRoStackView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setOrderTile call that arrives during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bp.bpmenz.models.dashboard.HomeTile.CurrentOrderTile orderTileCurrentOrderTile = mOrderTile;
        com.bp.bpmenz.models.dashboard.TileAttributes.CurrentOrderAttributes orderTileAttrsCurrentOrderAttributes = null;
        java.util.List<java.lang.String> orderTileAttrsOrderImageIds = null;

        // 0x3 means the tile was set or everything was invalidated; for example, a null tile
        // leaves both locals null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (orderTileCurrentOrderTile != null) {
                    // read orderTile.attrs
                    orderTileAttrsCurrentOrderAttributes = orderTileCurrentOrderTile.getAttributes();
                }


                // A tile whose attributes are null also leaves the list null, without throwing.
                if (orderTileAttrsCurrentOrderAttributes != null) {
                    // read orderTile.attrs.orderImageIds
                    orderTileAttrsOrderImageIds = orderTileAttrsCurrentOrderAttributes.getOrderItemNames();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Called whenever the mask matches, even with a null list, so the stack view must
            // accept null.
            com.bp.bpmenz.dashboard.home.views.other.PelneRoStackView.setImages(this.orderStack, orderTileAttrsOrderImageIds);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; this drops a pending 0x1, but 0x2 alone still satisfies the
            // 0x3 mask, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 42 is accepted, the same id setOrderTile passes to notifyPropertyChanged; a
        // value that is not a CurrentOrderTile fails the cast.
        if (42 == variableId) {
            setOrderTile((com.bp.bpmenz.models.dashboard.HomeTile.CurrentOrderTile) variable);
        }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOrderTile(@Nullable com.bp.bpmenz.models.dashboard.HomeTile.CurrentOrderTile OrderTile) {
        // mOrderTile is not declared in this class, so the tile is held in the inherited field
        // that executeBindings reads.
        this.mOrderTile = OrderTile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): orderTile
        flag 1 (0x2L): null
    flag mapping end*/
}

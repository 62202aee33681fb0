/*
 * Binds a car-wash discount tile: it maps the layout's views and takes one discount variable. On
 * each binding pass it writes the discount's primary text into the subtitle view through
 * MarkdownBindings.setTextOrEmpty. Setting the discount marks bit 0x1, notifies observers and
 * requests a rebind, while invalidateAll marks bit 0x2; either bit makes the pass write the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class RewardsCarWashBinding extends RewardsDiscountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are views with ids only. Slot 0 is the root and slot 1 the subtitle, the
        // only view with a binding expression, for 8 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discountType, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.subDiscount, 6);
        sViewsWithIds.put(R.id.spacer, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    public RewardsCarWashBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RewardsCarWashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, so the subtitle from slot 1 sits
        // sixth and the overlay from slot 4 comes last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tag on the subtitle now that the reference is held.
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, and it is the same id the setter notifies; any other id returns
        // false.
        if (6 == variableId) {
            setDiscount((com.bp.bpmenz.models.rewards.RewardsTile.Loyalty.CarWash.Discount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscount(com.bp.bpmenz.models.rewards.RewardsTile.Loyalty.CarWash.Discount Discount) {
        this.discount = Discount;
        synchronized(this) {
            // Bit 0x1 records the discount change for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so a change made during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        com.bp.bpmenz.models.rewards.RewardsTile.Loyalty.CarWash.Discount discount = this.discount;
        java.lang.String discountPrimaryText = null;

        // 0x3 matches either a new discount (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // A null discount leaves the text null, and null is what reaches setTextOrEmpty.
                if (discount != null) {
                    // read discount.primaryText
                    discountPrimaryText = discount.getPrimaryText();
                }
        }
        // The same mask is tested again for the view-writing step, so text is written only on a
        // pass that read it.
        if ((dirtyFlags & 0x3L) != 0) {

                app.ui.MarkdownBindings.setTextOrEmpty(this.subtitle, discountPrimaryText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): discount
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a discount card whose root view is the card itself: it maps three views, takes one
 * discount variable and writes the discount's primary text into the title on each binding pass. A
 * setter change sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the mask
 * under a lock, then updates the title when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class RewardsWbcBinding extends RewardsWbcDiscountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by id (slot 2). Slot 0 is the card root and slot 1 the title,
        // reached through binding tags, for 3 slots in all.
        sViewsWithIds.put(R.id.discountIcon, 2);
    }
    private long mDirtyFlags = -1L;
    public RewardsWbcBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RewardsWbcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card at slot 0 is both the root and the superclass's card view, so no separate root
        // field is kept.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's binding tag before setRootTag below attaches this binding to it.
        this.card.setTag(null);
        this.title.setTag(null);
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
        // Only id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setDiscount((com.bp.bpmenz.models.rewards.RewardsTile.Loyalty.WBC.Discount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscount(com.bp.bpmenz.models.rewards.RewardsTile.Loyalty.WBC.Discount Discount) {
        // The value is stored first; then bit 0x1 is set, id 6 is notified and a rebind is
        // requested, so the next pass reads the new value.
        this.discount = Discount;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.bp.bpmenz.models.rewards.RewardsTile.Loyalty.WBC.Discount discount = this.discount;
        java.lang.String discountPrimaryText = null;

        // 0x3 covers a new discount (0x1) and a full refresh (0x2). With a null discount, the
        // title gets null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (discount != null) {
                    // read discount.primaryText
                    discountPrimaryText = discount.getPrimaryText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                app.ui.MarkdownBindings.setTextOrEmpty(this.title, discountPrimaryText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): discount
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Shows a promotion tier as a logo image and a label built from the tier name. setPromotion, or
 * setVariable with id 18, stores an AasfPromotionViewPiC.DisplayModel and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. On a pass with either bit, executeBindings reads the image URL and tier
 * name, wraps the name in double asterisks, appends " tier", then loads the image into the logo
 * and passes the label to MarkdownBindings.setTextOrEmpty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.promotions.AasfPromotionViewPiC;

public class PromotionTierBinding extends PromotionBinding3 {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is reached through its tag; none is mapped by id alone.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public PromotionTierBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the logo and the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PromotionTierBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.logo.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full rebind and triggers the same work as a promotion change.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the promotion variable, and any other id returns false. A wrong object type
        // throws ClassCastException at the cast.
        if (18 == variableId) {
            setPromotion((AasfPromotionViewPiC.DisplayModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPromotion(@Nullable AasfPromotionViewPiC.DisplayModel Promotion) {
        this.mPromotion = Promotion;
        synchronized(this) {
            // ORs the bit in so a pending full rebind from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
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
            // The flags are copied and cleared under the lock, so a setPromotion during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String promotionLabel = null;
        java.lang.String promotionImageUrl = null;
        AasfPromotionViewPiC.DisplayModel promotion = this.mPromotion;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null promotion leaves the URL and tier name null before the label is built.
                if (promotion != null) {
                    // read Promotion.imageUrl
                    promotionImageUrl = promotion.getImageUrl();
                    // read Promotion.tierName
                    promotionLabel = promotion.getTierName();
                }






                // For example, a tier name of Gold becomes **Gold** here and then **Gold** tier
                // after the suffix step.
                promotionLabel = "**" + promotionLabel;





                promotionLabel = promotionLabel + "**";


                promotionLabel = promotionLabel + " tier";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The image loader receives the URL as read, including null.
            app.promo.ItemViewModel.loadImage(this.logo, promotionImageUrl);
            app.ui.MarkdownBindings.setTextOrEmpty(this.label, promotionLabel);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): promotion
        flag 1 (0x2L): null
    flag mapping end*/
}

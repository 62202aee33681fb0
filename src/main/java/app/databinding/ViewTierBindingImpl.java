/*
 * Binds a tier's image and description to an icon and a text view in a three-slot layout. setTier
 * stores the tier, sets bit 1 and requests a rebind. executeBindings then reads the tier once and
 * pushes both values whenever bit 1 or the full-invalidation bit 2 is set. No fields are observed,
 * so only setTier or invalidateAll cause work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.promo.ItemViewModel;
import app.ui.MarkdownBindings;

public class ViewTierBindingImpl extends ViewTierBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout constraintLayout;

    public ViewTierBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 18, the same id setTier announces; any other id returns false,
        // so the caller knows the variable was not handled.
        if (18 == variableId) {
            setTier((com.bp.bpmenz.models.uber.Tier) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTier(@Nullable com.bp.bpmenz.models.uber.Tier Tier) {
        this.tier = Tier;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setTier that arrives during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bp.bpmenz.models.uber.Tier tier = this.tier;
        java.lang.String tierTierImage = null;
        java.lang.String tierTierDescription = null;

        if ((dirtyFlags & 3L) != 0) {



                // A null tier leaves both values null, and both view helpers then receive null.
                if (tier != null) {
                    tierTierImage = tier.getImage();
                    tierTierDescription = tier.getTierDescription();
                }
        }
        // Mask 3 covers bits 1 and 2. Right after construction the flags are 2, so 2 & 3 = 2 and
        // the views bind even if no tier has been set.
        if ((dirtyFlags & 3L) != 0) {

            ItemViewModel.loadImage(this.iconImage, tierTierImage);
            MarkdownBindings.setTextOrEmpty(this.nameText, tierTierDescription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    private ViewTierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.iconImage.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        // With no includes and no id map, mapBindings places the root and its two children into
        // slots 0 to 2 by their tags.
        includes = null;
        viewsWithIds = null;
    }
}

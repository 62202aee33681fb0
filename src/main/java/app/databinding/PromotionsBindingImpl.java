/*
 * Maps the promotions layout's root container and its image, text and button views, and holds a
 * Promotions variable. No expression is bound to any view. setPromotions only stores the value,
 * and executeBindings just clears the dirty flags, so the views keep whatever the layout or other
 * code sets on them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

import com.bp.bpmenz.models.uber.Promotions;

public class PromotionsBindingImpl extends PromotionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views found by id fill slots 1 to 3; the root container is slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.promotionImage, 1);
        sViewsWithIds.put(ResourceIds.promotionText, 2);
        sViewsWithIds.put(ResourceIds.promotionButton, 3);
    }

    public PromotionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PromotionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Only the root is found by tag, so it is the only view whose tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 so that hasPendingBindings reports true until the next pass.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the only variable handled; any other id returns false and stores nothing.
            if (1 == variableId) {
                setPromotions((Promotions) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPromotions(@Nullable Promotions Promotions) {
        // No dirty bit is set and no rebind is requested, so hasPendingBindings is unaffected.
        this.promotions = Promotions;
    }

    @Override
    protected void executeBindings() {
        // No bit is examined before the flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

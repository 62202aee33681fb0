/*
 * Data-binding implementation for a card layout with a background image, promo text and an icon,
 * but no bound variables. The constructor has mapBindings fill a four-slot array whose slot 0 is
 * the CardView root. It passes the three child views to ImageTextBinding4 and marks the binding
 * dirty. setVariable reports success for any id and stores nothing, and executeBindings only
 * clears the dirty flags, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class PromoCardBinding2 extends ImageTextBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mRoot;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array mapBindings fills: card_bg_image goes to slot 1,
        // promo_text to 2 and card_icon to 3.
        sViewsWithIds.put(ResourceIds.card_bg_image, 1);
        sViewsWithIds.put(ResourceIds.promo_text, 2);
        sViewsWithIds.put(ResourceIds.card_icon, 3);
    }

    public PromoCardBinding2(
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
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
    private PromoCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the icon (slot 3), the background image (slot 1) and the promo text (slot 2), in
        // that order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRoot = (CardView) bindings[0];
        // The root's tag is cleared once the root has been captured from slot 0.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

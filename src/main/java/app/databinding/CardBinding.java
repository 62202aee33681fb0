/*
 * Concrete binding for a MaterialCardView layout with three text lines, a caption, an icon, an
 * indicator, an action button and a divider, all exposed through the ImageButtonRowBinding base.
 * It keeps no variables. The constructor maps the views, clears the root tag and requests one
 * bind. executeBindings only clears the dirty flags, so no view is written to after inflation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import com.google.android.material.card.MaterialCardView;

public class CardBinding extends ImageButtonRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 8; slot 0 is the MaterialCardView root, which the constructor reads by
     * index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.textLine1, 1);
        sViewsWithIds.put(ResourceIds.textLine2, 2);
        sViewsWithIds.put(ResourceIds.textLine3, 3);
        sViewsWithIds.put(ResourceIds.divider, 4);
        sViewsWithIds.put(ResourceIds.captionText, 5);
        sViewsWithIds.put(ResourceIds.iconImage, 6);
        sViewsWithIds.put(ResourceIds.indicatorImage, 7);
        sViewsWithIds.put(ResourceIds.actionButton, 8);
    }
    // views
    @NonNull
    private final MaterialCardView card;

    /**
     * All bits are set at construction, so the binding reports pending work until the first
     * executeBindings zeroes them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass signature, not the slot numbers; for example,
        // the action button in slot 8 is passed first.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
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
        // Reports every id as set without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole pass; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a card layout that has no variables. A static table gives four view ids their slots in a
 * five-slot array that mapBindings fills from the inflated view, with slot 0 as the root. The
 * constructor hands slots 1 to 4 to SimpleCardBinding and then marks the binding dirty.
 * executeBindings has nothing to apply and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class CardBinding3 extends SimpleCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot: header 1, card 2, image 3, text 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cardHeaderView, 1);
        sViewsWithIds.put(ResourceIds.cardView, 2);
        sViewsWithIds.put(ResourceIds.cardImage, 3);
        sViewsWithIds.put(ResourceIds.cardText, 4);
    }

    public CardBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root plus the four ids in the table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: card (2), header (1),
        // image (3), text (4).
        super(bindingComponent, view, 0, (CardView) bindings[2], (View) bindings[1], (ImageView) bindings[3], (TextView) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout; setRootTag then records this binding on the
        // view.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Bit 1 is the only dirty bit. requestRebind schedules executeBindings, which just resets
        // it to 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value, returning true whatever variableId is.
        return true;
    }
}

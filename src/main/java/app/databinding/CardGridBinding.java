/*
 * Concrete binding for a card layout with an image, text and button; it only maps views and has no
 * data variables. Construction maps five slots, passes them to the parent class and calls
 * invalidateAll. executeBindings has nothing to write to views and only resets the dirty flags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class CardGridBinding extends ConstraintActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(ResourceIds.card_layout, 1);
        sViewsWithIds.put(ResourceIds.card_image, 2);
        sViewsWithIds.put(ResourceIds.card_text, 3);
        // Slots 1 to 4 come from these ids; mapBindings puts the root view in slot 0, which makes
        // five slots in all.
        sViewsWithIds.put(ResourceIds.card_button, 4);
    }

    private long mDirtyFlags=-1L;

    public CardGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private CardGridBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not index order, so the
        // root (slot 0) is the fourth view argument.
        super(bindingComponent, root, 0
                ,(android.widget.Button) bindings[4]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                ,(android.widget.ImageView) bindings[2]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                ,(android.widget.TextView) bindings[3]
        );
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing; no field here depends on a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

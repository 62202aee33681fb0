/*
 * Concrete data binding for a card layout with a ConstraintLayout root. A static table maps child
 * view IDs to slots, mapBindings fills a ten-slot array from the root, and the private constructor
 * hands those slots to the superclass. No variables or observable fields are bound, so the dirty
 * flag only tracks whether the rebind requested by invalidateAll is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ContentCardAltBinding extends CardGuidelinesAltBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Each ID maps to its slot in the bindings array. Slot 0 is kept for the root, which is
        // why mapBindings is asked for 10 slots to hold these nine entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.contentCard, 1);
        sViewsWithIds.put(ResourceIds.cardIcon, 2);
        sViewsWithIds.put(ResourceIds.headerText, 3);
        sViewsWithIds.put(ResourceIds.descriptionText, 4);
        sViewsWithIds.put(ResourceIds.guidelineTop, 5);
        sViewsWithIds.put(ResourceIds.guidelineBottom, 6);
        sViewsWithIds.put(ResourceIds.guidelineStart, 7);
        sViewsWithIds.put(ResourceIds.cardImage, 8);
        sViewsWithIds.put(ResourceIds.guidelineEnd, 9);
    }

    public ContentCardAltBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Returns true for every variable ID without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so running bindings only clears the pending flag.
            // hasPendingBindings then returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private ContentCardAltBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not in slot order: the
        // bottom guideline from slot 6 comes first and the content card from slot 1 comes last.
        super(bindingComponent, view, 0, (Guideline)bindings[6], (Guideline)bindings[9], (Guideline)bindings[7], (Guideline)bindings[5], (ImageView)bindings[2], (ImageView)bindings[8], (TextView)bindings[4], (TextView)bindings[3], (CardView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}

/*
 * Data binding for the other content card layout variant. A static table assigns each child view
 * ID a slot, mapBindings collects the views under the ConstraintLayout root into a ten-entry
 * array, and the private constructor forwards them to CardGuidelinesBinding. Nothing is bound
 * beyond view references, so invalidateAll and executeBindings only set and clear one pending
 * flag.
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

public class ContentCardBinding extends CardGuidelinesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slot numbers here differ from those in ContentCardAltBinding; for example, cardImage is
        // slot 2 here. The constructor's indexes must change together with this table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.contentCard, 1);
        sViewsWithIds.put(ResourceIds.cardImage, 2);
        sViewsWithIds.put(ResourceIds.guidelineEnd, 3);
        sViewsWithIds.put(ResourceIds.cardIcon, 4);
        sViewsWithIds.put(ResourceIds.headerText, 5);
        sViewsWithIds.put(ResourceIds.descriptionText, 6);
        sViewsWithIds.put(ResourceIds.guidelineTop, 7);
        sViewsWithIds.put(ResourceIds.guidelineBottom, 8);
        sViewsWithIds.put(ResourceIds.guidelineStart, 9);
    }

    public ContentCardBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot array is computed once here and passed to the private constructor, which does
        // the casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; requestRebind then schedules
            // executeBindings.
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    private ContentCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Guideline)bindings[8], (Guideline)bindings[3], (Guideline)bindings[9], (Guideline)bindings[7], (ImageView)bindings[4], (ImageView)bindings[2], (TextView)bindings[6], (TextView)bindings[5], (CardView)bindings[1]);
        // The flags start with every bit set, and invalidateAll then replaces them with 1. The
        // root's tag is cleared and the binding is stored on the root before that rebind request.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}

/*
 * Concrete binding for the scrollable details layout, with no bound variables. The constructor
 * maps the tagged views into an eight-slot array, passes them to ScrollableDetailsBinding and
 * invalidates so that a first bind is requested. After that, invalidateAll marks the binding dirty
 * and requests a rebind, and executeBindings only clears the dirty flag because it has no values
 * to write into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ScrollBinding extends ScrollableDetailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 holds the root, so these seven
        // ids fill slots 1 to 7, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.detailsHeader, 1);
        sViewsWithIds.put(ResourceIds.detailsLeftImage, 2);
        sViewsWithIds.put(ResourceIds.detailsRightImage, 3);
        sViewsWithIds.put(ResourceIds.detailsContent, 4);
        sViewsWithIds.put(ResourceIds.detailsFooter, 5);
        sViewsWithIds.put(ResourceIds.detailsFooterImage, 6);
        sViewsWithIds.put(ResourceIds.detailsFooterText, 7);
    }

    public ScrollBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScrollBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The slots are passed in the order the superclass constructor takes them, not in slot
        // order. The footer in slot 5 goes first, the header in slot 1 third, and the root scroll
        // view in slot 0 last.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (TextView) bindings[7], (ConstraintLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (NestedScrollView) bindings[0]);
        // Starts with every bit set; invalidateAll then sets the flag to 1, so the binding still
        // reports pending work.
        this.mDirtyFlags = -1L;
        this.scrollView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}

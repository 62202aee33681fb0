/*
 * Binds the bottom sheet layout to BottomSheetBinding7. The constructor finds the layout's views
 * in one pass, casts each to the type the parent constructor takes and marks everything dirty. The
 * layout has no variables or binding expressions, so the dirty flag only tracks whether a rebind
 * is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

import app.res.ResourceIds;

public class BottomSheetBinding8 extends BottomSheetBinding7 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 set means a rebind is pending; -1 means every bit is set.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the array size passed below is 9: eight ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.bottomSheetBackground, 1);
        sViewsWithIds.put(ResourceIds.bottomSheetTitle, 2);
        sViewsWithIds.put(ResourceIds.bottomSheetSubtitle, 3);
        sViewsWithIds.put(ResourceIds.bottomSheetMessage, 4);
        sViewsWithIds.put(ResourceIds.bottomSheetPrimaryLabel, 5);
        sViewsWithIds.put(ResourceIds.bottomSheetSecondaryLabel, 6);
        sViewsWithIds.put(ResourceIds.bottomSheetTertiaryLabel, 7);
        sViewsWithIds.put(ResourceIds.bottomSheetIcon, 8);
    }

    public BottomSheetBinding8(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BottomSheetBinding8(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes the views in its own order, not by slot, so each argument is picked by
        // the slot its id got above. For example, bindings[6], the bottomSheetSecondaryLabel view,
        // is passed first.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (ImageView) bindings[8], (FrameLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (BaseBottomSheetBackgroundView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.frame.setTag((Object) null);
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

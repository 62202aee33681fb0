/*
 * Concrete binding for a ConstraintLayout with a title, a subtitle, a guideline and a
 * BouncyGreenlightPumpView, exposed through PumpAnimationBinding. Its only bound behavior is
 * enabling auto-start on the pump view. The constructor calls invalidateAll, which sets bit 0x1,
 * and executeBindings calls setAutoStart when that bit is present. setVariable accepts any value
 * and discards it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import com.bp.bpmenz.common.views.BouncyGreenlightPumpView;

public class PumpBinding2 extends PumpAnimationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 are found by id; slot 0 is the root and slot 1 is the pump view, both read by
     * index in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.titleText, 2);
        sViewsWithIds.put(ResourceIds.subtitleText, 3);
        sViewsWithIds.put(ResourceIds.guideline, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout layout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PumpBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PumpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (BouncyGreenlightPumpView) bindings[1]
            );
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        // The pump view carries an inflation tag instead of an id entry because executeBindings
        // writes to it; clearing the tag frees it.
        this.pumpView.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x1, so the next pass calls setAutoStart(pumpView,
        // true) once; each later invalidation applies it again.
        if ((dirtyFlags & 0x1L) != 0) {
            BouncyGreenlightPumpView.setAutoStart(this.pumpView, true);
        }
    }
}

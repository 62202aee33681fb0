/*
 * Binds activity_gate_keeper, a frame holding a start image, with no variables to set. The public
 * constructor lets mapBindings gather two views into an array, and the private constructor takes
 * the root frame from slot 0 and the image from slot 1. A rebind only clears the dirty flags,
 * because there is nothing to bind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.R;

/**
 * Binding for activity_gate_keeper: the background start image in a frame; no variables.
 */
public class ActivityGateKeeperBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places start_image in slot 1 of the array the private constructor reads.
        sViewsWithIds.put(R.id.start_image, 1);
    }

    @NonNull
    public final ImageView startImage;
    @NonNull
    private final FrameLayout contentContainer;

    public ActivityGateKeeperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityGateKeeperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentContainer = (FrameLayout) bindings[0];
        // Clears the frame's tag before setRootTag tags the root with this binding.
        this.contentContainer.setTag(null);
        this.startImage = (ImageView) bindings[1];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer sets every bit and runs before the constructor body, whose invalidateAll
     * then lowers the flags to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

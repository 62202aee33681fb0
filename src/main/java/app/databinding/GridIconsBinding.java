/*
 * Wraps view_bp_bottom_navigation through data binding with no variables. mapBindings fills a
 * 12-slot array from the layout, with the root at slot 0 and eleven id-registered views at slots 1
 * to 11, and the constructor copies each slot into a final field. The dirty flags only track
 * whether a binding pass is pending. executeBindings clears them without touching any view.
 */
package app.databinding;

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
 * Binding for view_bp_bottom_navigation: the views its callers read, found by id; no variables.
 */
public class GridIconsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; each slot number here must match the index the constructor
     * reads for that view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTabSelector, 1);
        sViewsWithIds.put(R.id.firstDivider, 2);
        sViewsWithIds.put(R.id.secondDivider, 3);
        sViewsWithIds.put(R.id.thirdDivider, 4);
        sViewsWithIds.put(R.id.ivPersonEnabled, 5);
        sViewsWithIds.put(R.id.ivPersonDisabled, 6);
        sViewsWithIds.put(R.id.ivPersonNotificationDot, 7);
        sViewsWithIds.put(R.id.ivHeliosEnabled, 8);
        sViewsWithIds.put(R.id.ivHeliosDisabled, 9);
        sViewsWithIds.put(R.id.ivLoyaltyEnabled, 10);
        sViewsWithIds.put(R.id.ivLoyaltyDisabled, 11);
    }

    @NonNull
    public final View viewTabSelector;
    @NonNull
    public final FrameLayout firstDivider;
    @NonNull
    public final FrameLayout secondDivider;
    @NonNull
    public final FrameLayout thirdDivider;
    @NonNull
    public final ImageView ivPersonEnabled;
    @NonNull
    public final ImageView ivPersonDisabled;
    @NonNull
    public final ImageView ivPersonNotificationDot;
    @NonNull
    public final ImageView ivHeliosEnabled;
    @NonNull
    public final ImageView ivHeliosDisabled;
    @NonNull
    public final ImageView ivLoyaltyEnabled;
    @NonNull
    public final ImageView ivLoyaltyDisabled;
    @NonNull
    private final FrameLayout rootLayout;

    public GridIconsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the eleven registered ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GridIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.viewTabSelector = (View) bindings[1];
        this.firstDivider = (FrameLayout) bindings[2];
        this.secondDivider = (FrameLayout) bindings[3];
        this.thirdDivider = (FrameLayout) bindings[4];
        this.ivPersonEnabled = (ImageView) bindings[5];
        this.ivPersonDisabled = (ImageView) bindings[6];
        this.ivPersonNotificationDot = (ImageView) bindings[7];
        this.ivHeliosEnabled = (ImageView) bindings[8];
        this.ivHeliosDisabled = (ImageView) bindings[9];
        this.ivLoyaltyEnabled = (ImageView) bindings[10];
        this.ivLoyaltyDisabled = (ImageView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Field initializers run before the constructor body, so the all-ones start value is
            // replaced by 1 here during construction and then cleared by the first
            // executeBindings.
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
        // No observable fields exist, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id as handled, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones value covers every flag bit until invalidateAll in the constructor narrows it
     * to a single bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

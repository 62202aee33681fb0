/*
 * Binds a coordinator screen with one variable, swipeEnabled, which decides whether the bottom bar
 * is shown. A static table places fifteen view ids into slots 2 to 16 of a seventeen-slot array
 * that mapBindings fills; slot 0 is the coordinator root and slot 1 the bottom bar.
 * setSwipeEnabled and setVariable store the value and set dirty bit 1, while invalidateAll sets
 * bit 2. executeBindings reads and clears the bits under the lock, then updates the bottom bar's
 * visibility if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;

import com.bp.bpmenz.common.utils.SegmentButton;
import com.bp.bpmenz.common.views.ActionBarView;
import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorBinding extends ActivityWbcMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mCoordinatorRoot;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.appBarLayout, 2);
        sViewsWithIds.put(ResourceIds.headerLayout, 3);
        sViewsWithIds.put(ResourceIds.headerContent, 4);
        sViewsWithIds.put(ResourceIds.headerTitle, 5);
        sViewsWithIds.put(ResourceIds.headerImage, 6);
        sViewsWithIds.put(ResourceIds.headerSubtitle, 7);
        sViewsWithIds.put(ResourceIds.headerDescription, 8);
        sViewsWithIds.put(ResourceIds.headerBarrier, 9);
        sViewsWithIds.put(ResourceIds.listHeaderLayout, 10);
        sViewsWithIds.put(ResourceIds.listHeaderTitle, 11);
        sViewsWithIds.put(ResourceIds.itemsRecyclerView, 12);
        sViewsWithIds.put(ResourceIds.pagerTabsLayout, 13);
        sViewsWithIds.put(ResourceIds.segmentButton, 14);
        sViewsWithIds.put(ResourceIds.actionBarView, 15);
        sViewsWithIds.put(ResourceIds.viewPager, 16);
    }

    public CoordinatorBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private CoordinatorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the ActivityWbcMenuBinding parameter order. Slot 1 is the only slot
        // besides the root that is absent from the id table, and it goes in as the LinearLayout
        // later used as bottomBar.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[2], (Barrier) bindings[9], (LinearLayout) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[13], (ViewPager2) bindings[16], (LinearLayout) bindings[10], (RecyclerView) bindings[12], (ConstraintLayout) bindings[4], (LinearLayout) bindings[1], (SegmentButton) bindings[14], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (ActionBarView) bindings[15]);
        this.mCoordinatorRoot = (CoordinatorLayout) bindings[0];
        this.mCoordinatorRoot.setTag(null);
        // Only the root and the bottom bar have their tags cleared; the other fifteen views are
        // found through the id table.
        this.bottomBar.setTag(null);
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
            // Bit 2 marks a full rebind; bit 1 belongs to swipeEnabled.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int visibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.mSwipeEnabled;
        // Mask 3 matches either a new swipeEnabled value or a full invalidation.
        long swipeChanged = dirtyFlags & 3;
        if (swipeChanged != 0) {
            // safeUnbox turns null into false, so a swipeEnabled that was never set, or was set to
            // null, hides the bar.
            boolean swipeEnabled = safeUnbox(bool);
            if (swipeChanged != 0) {
                dirtyFlags |= swipeEnabled ? 8 : 4;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, setSwipeEnabled(false) leaves
            // dirty bit 1 set, so this computes 8 and the bottom bar disappears without taking
            // space.
            visibility = swipeEnabled ? 0 : 8;
        } else {
            // This value is never used, because the setVisibility call below is skipped when no
            // relevant bit is set.
            visibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.bottomBar.setVisibility(visibility);
        }
    }

    @Override // app.databinding.AppBarPagerBinding
    public void setSwipeEnabled(Boolean bool) {
        // The field is written before the dirty bit, so the rebind that follows reads the new
        // value.
        this.mSwipeEnabled = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 10 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10 is handled; any other id returns false without touching state.
        if (10 != variableId) {
            return false;
        }
        // A value that is not a Boolean throws ClassCastException here.
        setSwipeEnabled((Boolean) variable);
        return true;
    }
}

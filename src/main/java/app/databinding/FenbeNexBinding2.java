/*
 * Binds the fuel gauge screen layout to FuelGaugeLayoutBinding. The constructor maps the root and
 * 23 id-tagged views into a 24-slot array, casts each to the type the parent takes, and keeps the
 * root itself in mboundView0, since the parent is not given it. The layout declares no variables
 * or expressions, so the binding tracks one dirty bit: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.fenbenex.views.FuelGaugeView;

import app.res.ResourceIds;

public class FenbeNexBinding2 extends FuelGaugeLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root ConstraintLayout from slot 0, held here only so that its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts as -1, with every bit set, and is set to 1 by invalidateAll before the first pass.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each id gets the slot its view takes in the array. Slots run from 1 to 23 and slot 0 is
        // left for the root, hence the size 24 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.actionBar, 1);
        sViewsWithIds.put(ResourceIds.gaugeGuideline, 2);
        sViewsWithIds.put(ResourceIds.gaugeGreenlightTitle, 3);
        sViewsWithIds.put(ResourceIds.fuelGauge, 4);
        sViewsWithIds.put(ResourceIds.frameContainer, 5);
        sViewsWithIds.put(ResourceIds.frameBarrier, 6);
        sViewsWithIds.put(ResourceIds.leftDetailLabel, 7);
        sViewsWithIds.put(ResourceIds.rightDetailLabel, 8);
        sViewsWithIds.put(ResourceIds.leftDetailValue, 9);
        sViewsWithIds.put(ResourceIds.rightDetailValue, 10);
        sViewsWithIds.put(ResourceIds.summaryText, 11);
        sViewsWithIds.put(ResourceIds.topContainer, 12);
        sViewsWithIds.put(ResourceIds.gaugeImage, 13);
        sViewsWithIds.put(ResourceIds.listTitleText, 14);
        sViewsWithIds.put(ResourceIds.upperList, 15);
        sViewsWithIds.put(ResourceIds.separatorView, 16);
        sViewsWithIds.put(ResourceIds.contentGroup, 17);
        sViewsWithIds.put(ResourceIds.bottomContainer, 18);
        sViewsWithIds.put(ResourceIds.lowerListTitleText, 19);
        sViewsWithIds.put(ResourceIds.lowerList, 20);
        sViewsWithIds.put(ResourceIds.secondaryButton, 21);
        sViewsWithIds.put(ResourceIds.primaryButton, 22);
        sViewsWithIds.put(ResourceIds.buttonGroup, 23);
    }

    public FenbeNexBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FenbeNexBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are taken out of order: the
        // topContainer view (slot 12) comes first and the actionBar view (slot 1) comes last. A
        // view whose runtime type doesn't match its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[18], (Group) bindings[23], (Button) bindings[22], (Button) bindings[21], (Guideline) bindings[2], (Group) bindings[17], (ImageView) bindings[13], (FuelGaugeView) bindings[4], (Barrier) bindings[6], (FrameLayout) bindings[5], (RecyclerView) bindings[15], (RecyclerView) bindings[20], (GreenlightTextView) bindings[3], (TextView) bindings[14], (GreenlightTextView) bindings[9], (TextView) bindings[7], (GreenlightTextView) bindings[10], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[11], (View) bindings[16], (ActionBarView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind instead of running it now.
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
        // Nothing in the layout is observed, so no field change ever needs a rebind.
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

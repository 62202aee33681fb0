/*
 * Binds the pump selection screen, which has no bound variables. The constructor pulls thirteen
 * views into the superclass and keeps the root layout, and the binding cycle only maintains the
 * dirty flag. invalidateAll sets bit 0x1, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class PumpSelectionBinding extends PumpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Fourteen slots: 1 to 13 are found by resource id, and slot 0, the root ConstraintLayout,
        // is not listed, so it is filled from its binding tag.
        VIEWS_WITH_IDS = new SparseIntArray();VIEWS_WITH_IDS.put(ResourceIds.actionBar, 1);VIEWS_WITH_IDS.put(ResourceIds.pumpGuideline, 2);VIEWS_WITH_IDS.put(ResourceIds.pumpSelections, 3);VIEWS_WITH_IDS.put(ResourceIds.fuelGauge, 4);VIEWS_WITH_IDS.put(ResourceIds.pumpContainer, 5);VIEWS_WITH_IDS.put(ResourceIds.pumpBarrier, 6);VIEWS_WITH_IDS.put(ResourceIds.pumpLabel, 7);VIEWS_WITH_IDS.put(ResourceIds.fuelLabel, 8);VIEWS_WITH_IDS.put(ResourceIds.pumpText, 9);VIEWS_WITH_IDS.put(ResourceIds.fuelText, 10);VIEWS_WITH_IDS.put(ResourceIds.pumpFooter, 11);VIEWS_WITH_IDS.put(ResourceIds.pumpSecondaryButton, 12);VIEWS_WITH_IDS.put(ResourceIds.pumpPrimaryButton, 13);
    }
    /**
     * The -1 start value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PumpSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }
    private PumpSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: the primary button
        // (13) and secondary button (12) come first and the action bar (1) last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.bp.bpmenz.payincarsn.views.FuelGaugeView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.bp.bpmenz.payincarsn.views.PumpSelectionsView) bindings[3]
            , (com.bp.bpmenz.common.views.GreenlightTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.bp.bpmenz.common.views.GreenlightTextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root came from a binding tag, so it is the only tag cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing ever reports a change here.
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

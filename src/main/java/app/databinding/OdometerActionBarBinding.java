/*
 * Binds the odometer layout. mapBindings finds the action bar and the odometer view once, and the
 * constructor hands them to the OdometerBinding base. The binding holds no variables, so its
 * dirty-flag cycle only schedules a rebind and then clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The SN odometer screen's binding (layout odometer): the odometer view and the action bar, no
 * variables.
 */
public class OdometerActionBarBinding extends OdometerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the two mapped ids fill slots 1 and 2.
        sViewsWithIds.put(app.R.id.actionBar, 1);
        sViewsWithIds.put(app.R.id.odometer, 2);
    }

    private long mDirtyFlags = -1L;

    public OdometerActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OdometerActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bp.bpmenz.payincarsn.views.OdometerView) bindings[2]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // The root's tag is set after the layout tag is cleared, so later lookups can recover this
        // binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit stands for the whole layout. Setting it and calling requestRebind keeps
            // hasPendingBindings true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, since this layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

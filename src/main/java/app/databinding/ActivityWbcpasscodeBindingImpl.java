/*
 * Concrete binding for a passcode screen that has no bound variables or observed fields, so it
 * only resolves views and keeps dirty-flag bookkeeping. The public constructor maps the inflated
 * hierarchy into a four-slot array, and the private one casts the slots into the superclass fields
 * and tags the root. invalidateAll then marks a rebind, which executeBindings settles by clearing
 * the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ActivityWbcpasscodeBindingImpl extends ActivityWbcpasscodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array filled by mapBindings, and slot 0 is kept for the root
        // content layout, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.R.id.actionBar, 1);
        sViewsWithIds.put(app.R.id.passcodeContainer, 2);
        sViewsWithIds.put(app.R.id.pin, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout content;

    public ActivityWbcpasscodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWbcpasscodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of zero observable local fields is why onFieldChange never reports a change; the
        // slots go in the superclass's parameter order, 2, 3, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.bp.bpmenz.account.views.PasscodeView) bindings[3]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
            );
        this.content = (android.widget.LinearLayout) bindings[0];
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, and it maps to no expression, so setting it just keeps
                // hasPendingBindings true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

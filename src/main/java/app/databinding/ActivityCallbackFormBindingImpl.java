/*
 * Binds a form layout's views to typed fields, with no layout variables. The static table maps
 * resource ids to slots in the binding array, the public constructor fills a 13-slot array from
 * the root view, and the private constructor casts each slot into the superclass fields. Dirty
 * state is one long guarded by this object's monitor: invalidateAll sets bit 0 and requests a
 * rebind, executeBindings only clears the flags, and hasPendingBindings reports whether any bit is
 * still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ActivityCallbackFormBindingImpl extends ActivityCallbackFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root FrameLayout, so the twelve ids here take slots 1 through 12,
     * which is why the array size passed to mapBindings is 13.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.accountLogo, 1);
        sViewsWithIds.put(ResourceIds.actionBar, 2);
        sViewsWithIds.put(ResourceIds.messageText, 3);
        sViewsWithIds.put(ResourceIds.passwordInput, 4);
        sViewsWithIds.put(ResourceIds.usernameInput, 5);
        sViewsWithIds.put(ResourceIds.confirmInput, 6);
        sViewsWithIds.put(ResourceIds.inputField, 7);
        sViewsWithIds.put(ResourceIds.accountTitle, 8);
        sViewsWithIds.put(ResourceIds.submitButton, 9);
        sViewsWithIds.put(ResourceIds.linkText, 10);
        sViewsWithIds.put(ResourceIds.timestampText, 11);
        sViewsWithIds.put(ResourceIds.counterText, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCallbackFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCallbackFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (com.bp.bpmenz.account.views.FormInputView) bindings[5]
        , (com.bp.bpmenz.account.views.FormInputView) bindings[4]
        , (com.bp.bpmenz.account.views.FormInputView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (com.bp.bpmenz.common.views.ActionBarView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
        // The root view is read from slot 0 and its tag is cleared before setRootTag tags the root
        // for this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first pending pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any earlier flag value is replaced by bit 0.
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
        // Reports true for any variable id without storing anything.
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
            // Nothing is bound from variables, so a pass only resets the flags that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

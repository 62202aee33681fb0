/*
 * Binds a layout made of an action bar, a heading, a hint, an amount input and a scrolling options
 * container. The static id table tells mapBindings which of seven slots each view fills. The
 * private constructor hands slots 1 to 6 to the base class as typed views and keeps slot 0 as the
 * root. There are no variables and no observed fields, so the dirty flag only records that a
 * rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ActionBarEditBindingImpl extends AmountEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the bindings array. Slot 0 is kept for the root, so the
        // six ids fill slots 1 to 6 and mapBindings is sized 7.
        sViewsWithIds.put(ResourceIds.actionBar, 1);
        sViewsWithIds.put(ResourceIds.headingText, 2);
        sViewsWithIds.put(ResourceIds.hintText, 3);
        sViewsWithIds.put(ResourceIds.amountInput, 4);
        sViewsWithIds.put(ResourceIds.optionsScroll, 5);
        sViewsWithIds.put(ResourceIds.optionsContainer, 6);
    }

    public ActionBarEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // The value is ignored and true is returned for every variable id.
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
            // Nothing is written to the views, so clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    private ActionBarEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used on the root, before setRootTag marks the
        // root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

}

/*
 * Binding for a layout with a LinearLayout root, three texts and a button; it holds no variables
 * and binds no data. The constructor maps five slots, passes four views to ButtonTextBinding and
 * marks one pass as pending, and executeBindings only clears that mark. The dirty mask therefore
 * moves only between -1, 1 and 0. hasPendingBindings reports whether a pass requested by
 * invalidateAll is still outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class SimpleButtonBinding extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // All four child views come from view ids in slots 1 to 4; only the root in slot 0 has its
        // tag reset.
        sViewsWithIds.put(ViewIds.simpleTitleText, 1);
        sViewsWithIds.put(ViewIds.simpleMessageText, 2);
        sViewsWithIds.put(ViewIds.simpleButton, 3);
        sViewsWithIds.put(ViewIds.simpleFooterText, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SimpleButtonBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SimpleButtonBinding( DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed in reverse slot order, from the footer text in slot 4 to the title text
        // in slot 1.
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used here, meaning a full rebind is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, binding reduces to clearing the pending flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
}

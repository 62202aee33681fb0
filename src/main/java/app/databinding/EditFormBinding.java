/*
 * Binds a dialog layout with header, message, input field, confirm button and footer views, but
 * observes no data and binds no variables. The constructor locates the views and requests one
 * rebind. executeBindings only clears the single dirty bit, so after the first pass
 * hasPendingBindings returns false until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class EditFormBinding extends DialogReducedGreenlightBinding {

    // Views
    @NonNull
    private final LinearLayout rootLayout;

    // Values
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.headerText, 1);
        viewIdMap.put(ResourceIds.messageText, 2);
        viewIdMap.put(ResourceIds.inputField, 3);
        viewIdMap.put(ResourceIds.confirmButton, 4);
        viewIdMap.put(ResourceIds.footerText, 5);
    }

    public EditFormBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills six slots: 0 for the root LinearLayout and 1 to 5 for the views listed
        // in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIdMap));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observed fields, so nothing ever reaches onFieldChange, which
        // returns false.
        super(bindingComponent, view, 0, (Button) bindings[4], (EditText) bindings[3], (TextView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[1]);
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; it just marks that one rebind pass is
            // pending.
            this.dirtyFlags = 0b1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set although nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 * Binding for a receipt layout with a LinearLayout root and eleven mapped views, ending in a QR
 * view and a button.
 */
public class ReceiptQrBinding extends QrCodeBinding {

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    /** Pending binding flags; all set until the first invalidation. */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Maps the layout's view ids to their binding indexes.
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 11 must stay in step with the casts in the private constructor; index 0 is
        // the root.
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptHeaderText, 1);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptSubheaderText, 2);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptUpperList, 3);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptMiddleText, 4);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptMiddleList, 5);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptLowerList, 6);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptLowerLabel, 7);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptLowerValue, 8);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptBottomText, 9);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptQrCode, 10);
        sViewsWithIds.put(AppResourceIds.ResourceIds.receiptButton, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ReceiptQrBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the bindings array: the root plus the eleven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Invalidates layout so any changes would be reflected.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting one bit is enough to mark a rebind as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Tells whether there has been any changes.
     * @return true if any changes have been made to the layout values
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ReceiptQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the index that sViewsWithIds gives its view id; a wrong index
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.bp.bpmenz.common.views.QrCodeAndNumberView) bindings[10]
        );
        // The root is kept in this class because the superclass takes only the mapped child views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first rebind is queued so that hasPendingBindings is true until it runs.
        invalidateAll();
    }

    /**
     * Executes bindings when data is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets variable for Data Binding.
     * @return always true, this layout has no variables
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * On data change.
     * @return always false, this layout observes no fields
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

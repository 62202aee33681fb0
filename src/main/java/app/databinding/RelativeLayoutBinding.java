/*
 * Binds a list row laid out in a RelativeLayout, with no variables. The id table places eight
 * views in slots 1 to 8 of a nine-slot array that mapBindings fills, with the outer RelativeLayout
 * root at slot 0. The constructor passes the eight views to ListRowBinding and marks the binding
 * dirty. executeBindings writes nothing and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class RelativeLayoutBinding extends ListRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: content 1, icon 2, text layout 3, title 4, subtitle 5, end layout 6, end icon 7,
        // end text 8.
        sViewsWithIds.put(ResourceIds.rowContent, 1);
        sViewsWithIds.put(ResourceIds.rowIcon, 2);
        sViewsWithIds.put(ResourceIds.rowTextLayout, 3);
        sViewsWithIds.put(ResourceIds.rowTitle, 4);
        sViewsWithIds.put(ResourceIds.rowSubtitle, 5);
        sViewsWithIds.put(ResourceIds.rowEndLayout, 6);
        sViewsWithIds.put(ResourceIds.rowEndIcon, 7);
        sViewsWithIds.put(ResourceIds.rowEndText, 8);
    }

    public RelativeLayoutBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow ListRowBinding's parameter order, not slot order: 7, 2, 6, 3, 1, 5, 4,
        // 8. Changing the table or this call without the other assigns the wrong views.
        super(bindingComponent, view, 0, (ImageView) bindings[7], (ImageView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since every other view is found by id.
        this.mRootLayout.setTag(null);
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
            // Bit 1 is the only flag; requestRebind schedules executeBindings to clear it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted, the value is ignored, and true is returned.
        return true;
    }
}

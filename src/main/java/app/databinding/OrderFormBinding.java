/*
 * Concrete binding for an order form screen; it locates seventeen views and passes them to its
 * parent class, with no data variables of its own. The constructor maps the slots, clears the
 * root's tag, records the root and calls invalidateAll. executeBindings then only resets the dirty
 * flags, because nothing is computed from data. After that first pass, hasPendingBindings reports
 * false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class OrderFormBinding extends ScrollableLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(ResourceIds.top_divider, 1);
        sViewsWithIds.put(ResourceIds.action_bar, 2);
        sViewsWithIds.put(ResourceIds.end_guideline, 3);
        sViewsWithIds.put(ResourceIds.start_guideline, 4);
        sViewsWithIds.put(ResourceIds.header_image, 5);
        sViewsWithIds.put(ResourceIds.scroll_view, 6);
        sViewsWithIds.put(ResourceIds.content_layout, 7);
        sViewsWithIds.put(ResourceIds.bottom_container, 8);
        sViewsWithIds.put(ResourceIds.details_layout, 9);
        sViewsWithIds.put(ResourceIds.bottom_divider, 10);
        sViewsWithIds.put(ResourceIds.middle_divider, 11);
        sViewsWithIds.put(ResourceIds.summary_layout, 12);
        sViewsWithIds.put(ResourceIds.submit_button, 13);
        sViewsWithIds.put(ResourceIds.top_layout, 14);
        sViewsWithIds.put(ResourceIds.footer_image, 15);
        // Slots 1 to 16 are keyed by these ids; slot 0 is reserved for the root, which is why
        // mapBindings is told to expect 17.
        sViewsWithIds.put(ResourceIds.button_group, 16);
    }

    /**
     * All bits start set, so the binding counts as pending from construction; invalidateAll
     * narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags=-1L;

    public OrderFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }

    private OrderFormBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order, so
        // each cast must match the view type at the slot it reads; a layout with a different view
        // type there fails with ClassCastException.
        super(bindingComponent, root, 0
                ,(android.widget.LinearLayout) bindings[14]
                ,(androidx.constraintlayout.widget.Guideline) bindings[4]
                ,(androidx.constraintlayout.widget.Guideline) bindings[3]
                ,(android.widget.Button) bindings[13]
                ,(androidx.constraintlayout.widget.Group) bindings[16]
                ,(android.widget.LinearLayout) bindings[9]
                ,(android.view.View) bindings[11]
                ,(android.widget.ImageView) bindings[5]
                ,(android.view.View) bindings[1]
                ,(android.widget.ImageView) bindings[15]
                ,(android.widget.LinearLayout) bindings[12]
                ,(android.widget.LinearLayout) bindings[7]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                ,(androidx.core.widget.NestedScrollView) bindings[6]
                ,(android.widget.FrameLayout) bindings[8]
                ,(com.bp.bpmenz.common.views.ActionBarView) bindings[2]
                ,(android.view.View) bindings[10]
        );
        this.contentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set, even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // No observable fields are registered, so every change notification is ignored.
        default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

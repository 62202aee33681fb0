/*
 * Concrete binding for a roundel selection screen. mapBindings fills a nine-slot array from the
 * static table, with slot 0 the root ConstraintLayout, and the constructor passes the views and a
 * nested IconLabelBinding to RoundelSelectBinding. It keeps a single dirty flag and binds no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payincarsn.pumpselection.productselect.RoundelRecyclerView;

public class RoundelListBinding extends RoundelSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids are mapped to slots 1 to 8; the three RoundelRecyclerViews sit in slots 7, 6 and 5
     * and are passed in that reverse order as the first, second and third lists.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.pump_summary, 1);
        sViewsWithIds.put(ResourceIds.roundel_action_bar, 2);
        sViewsWithIds.put(ResourceIds.roundel_title_text, 3);
        sViewsWithIds.put(ResourceIds.roundel_list_layout, 4);
        sViewsWithIds.put(ResourceIds.third_roundel_list, 5);
        sViewsWithIds.put(ResourceIds.second_roundel_list, 6);
        sViewsWithIds.put(ResourceIds.first_roundel_list, 7);
        sViewsWithIds.put(ResourceIds.roundel_button, 8);
    }

    private  long mDirtyFlags = -1;
    public RoundelListBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root in slot 0 plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RoundelListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (bindings[1] != null) ? IconLabelBinding.bind((View) bindings[1]) : null
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (RoundelRecyclerView) bindings[7]
            , (RoundelRecyclerView) bindings[6]
            , (RoundelRecyclerView) bindings[5]
            , (ActionBarView) bindings[2]
            , (TextView) bindings[3]
            );
        // layout is the superclass field set from slot 0 just above; its tag is cleared before
        // setRootTag records this binding on root.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

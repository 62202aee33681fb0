/*
 * Binds a card layout that has no variables or expressions. The constructor maps the root and 13
 * id-tagged views into a 14-slot array, passes 13 of them to CardLayoutBinding and keeps slot 0 as
 * the root ConstraintLayout. One dirty flag tracks a pending rebind: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ViewRewardsAasfOperatingViewBindingImpl extends CardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, so mapBindings can place the matching
     * views at indices 1 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.card_header_layout, 1);
        sViewsWithIds.put(ResourceIds.card_title_text, 2);
        sViewsWithIds.put(ResourceIds.card_view, 3);
        sViewsWithIds.put(ResourceIds.card_icon, 4);
        sViewsWithIds.put(ResourceIds.card_label_text, 5);
        sViewsWithIds.put(ResourceIds.card_value_text, 6);
        sViewsWithIds.put(ResourceIds.card_top_view, 7);
        sViewsWithIds.put(ResourceIds.card_content_layout, 8);
        sViewsWithIds.put(ResourceIds.card_bottom_view, 9);
        sViewsWithIds.put(ResourceIds.card_secondary_icon, 10);
        sViewsWithIds.put(ResourceIds.card_note_text, 11);
        sViewsWithIds.put(ResourceIds.card_space, 12);
        sViewsWithIds.put(ResourceIds.card_group, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts non-zero so that hasPendingBindings reports true even before invalidateAll runs.
     */
    private  long mDirtyFlags = -1;
    public ViewRewardsAasfOperatingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers index 0 for the root plus the 13 indices listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewRewardsAasfOperatingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. The casts must follow
        // the parameter order of CardLayoutBinding, so for example bindings[8] becomes its first
        // argument as a LinearLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (CardView) bindings[3]
            , (Group) bindings[13]
            , (View) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[1]
            , (Space) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (View) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag so the binding tag set next by setRootTag is the one left on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because this layout has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because this class keeps no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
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

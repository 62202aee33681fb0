/*
 * Data binding for the add-promotion layout, whose three slots are the root layout, the included
 * promo code form and the action bar. It keeps a dirty flag of its own but evaluates nothing
 * itself. Invalidation, pending-binding checks, execution and the lifecycle owner are all passed
 * on to the included form binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.ResourceIds;
import app.res.StringIds;

/**
 * Add-promotion screen: an action bar and the included promo code form; it binds no data of its
 * own and only passes rebinds and the lifecycle owner on to the included form.
 */
public class ActivityAddPromotionBinding extends FooterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots match the count given to mapBindings: 0 root, 1 included form, 2 action bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The merged promo code form sits directly in the root (slot 0) and fills slot 1.
        sIncludes.setIncludes(0, new String[] {"view_add_promo_code"}, new int[] {1}, new int[] {StringIds.view_add_promo_code});
        sViewsWithIds = new SparseIntArray();
        // Maps the action bar's id to slot 2, the third value the constructor casts.
        sViewsWithIds.put(ResourceIds.action_bar, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityAddPromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAddPromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (ButtonTextEditBinding) bindings[1]
                , (ActionBarView) bindings[2]
        );
        // Clears the root layout's mapping tag now that bindings[] is filled.
        this.layout.setTag(null);
        // Registers the form as a child binding, so it follows this binding's rebinds.
        setContainedBinding(this.buttonTextEdit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set; nothing reads single bits, so any non-zero value marks a
            // rebind as pending.
            mDirtyFlags = 0x2L;
        }
        buttonTextEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included form also counts, so a caller waiting for idle bindings
        // waits for both.
        return buttonTextEdit.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored and every id returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonTextEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(buttonTextEdit);
    }
}

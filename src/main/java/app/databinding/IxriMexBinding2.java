/*
 * Binds a loading screen whose views take no binding expressions. It maps the root plus three
 * id-only views (an animation and two texts), and accepts a view model variable without writing it
 * into any view. Its binding pass only clears the dirty mask, so the mask serves just to report
 * pending work after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class IxriMexBinding2 extends ActivityEdrLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The animation, title and info views are found by id at slots 1 to 3. Slot 0 is the root,
        // which gives the 4 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edrCarIcon, 1);
        sViewsWithIds.put(R.id.loadingTitle, 2);
        sViewsWithIds.put(R.id.loadingInfo, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    public IxriMexBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IxriMexBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The info text (slot 3) is passed before the title text (slot 2), because the order
        // follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is simply a nonzero mark here; no code tests which bit is set.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setViewModel((com.bp.bpmenz.ixrimex.EdrLoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.bp.bpmenz.ixrimex.EdrLoadingViewModel ViewModel) {
        // Stores the model only: no dirty bit, notification or rebind follows, since
        // executeBindings reads no variable.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a menu list screen to a DashboardViewModel, keeping the list's bottom padding in step with
 * the bottom unsafe area height from the view model's bounds LiveData. setViewModel sets bit 0x2
 * and requests a rebind, and executeBindings then fetches the bounds LiveData, registers it at
 * local id 0 and reads its current value. Later emissions of that LiveData arrive in
 * onFieldChange, set bit 0x1 and so cause another bind. Bit 0x8 is the full invalidate.
 */
package app.databinding;

import databinding.FragmentMenuBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import app.dashboard.DashboardViewBounds;

import app.drawer.MenuViewModel;

import app.ui.MarkdownBindings;

import com.bp.bpmenz.dashboard.DashboardViewModel;

public class ListBinding extends FragmentMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.headerLayout, 2);
        sViewsWithIds.put(ResourceIds.headerTitle, 3);
        sViewsWithIds.put(ResourceIds.emptyText, 4);
    }

    public ListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single LiveData slot used by updateLiveDataRegistration(0,
        // ...).
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called for emissions of the registered bounds LiveData, which the data binding library
     * delivers only once a lifecycle owner is set on the binding; field id 0 sets bit 0x1 so the
     * next bind re-reads the value.
     */
    private boolean onChangeViewModelBounds(LiveData<DashboardViewBounds> viewModelBounds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelBounds((LiveData<DashboardViewBounds>) object, fieldId);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 26 selects the view model and id 45 the item; any other id returns false.
        if (26 == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else if (45 == variableId) {
            setItem((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setItem(MenuViewModel Item) {
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel viewModel = mViewModel;
        int viewModelBoundsGetBottomUnsafeAreaHeight = 0;

        // 0xb combines bits 0x1, 0x2 and 0x8. Example: setViewModel sets 0x2 and the first pass
        // registers the LiveData; a later emission with height 48 sets 0x1 and the next pass
        // passes 48 on.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<DashboardViewBounds> viewModelGetBounds = null;
            if (viewModel != null) {
                viewModelGetBounds = viewModel.getBounds();
            }
            // registered even without a view model so a previous source is released
            updateLiveDataRegistration(0, viewModelGetBounds);

            // With no view model, no LiveData or no value yet, the height stays 0, and 0 is what
            // setBottomPadding receives.
            DashboardViewBounds viewModelGetBoundsGetValue = null;
            if (viewModelGetBounds != null) {
                viewModelGetBoundsGetValue = viewModelGetBounds.getValue();
            }
            if (viewModelGetBoundsGetValue != null) {
                    viewModelBoundsGetBottomUnsafeAreaHeight = viewModelGetBoundsGetValue.getBottomUnsafeAreaHeight();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            MarkdownBindings.setBottomPadding(this.list, viewModelBoundsGetBottomUnsafeAreaHeight);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bounds
        flag 1 (0x2L): viewModel
    flag mapping end*/
}

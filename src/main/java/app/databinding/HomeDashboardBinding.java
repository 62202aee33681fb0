/*
 * Binds the home dashboard. A refreshing flag switches between a loading group and an offline
 * group. A user view model supplies live screen bounds that become top and bottom offsets. A click
 * on the top image asks the home view model to retry. Setters store values and set bits in
 * mDirtyFlags, and executeBindings takes and clears them, updating only the affected views. The
 * bounds LiveData is observed through local field 0, so its changes come back through
 * onFieldChange as bit 0x1 without any setter call. The view model is read at click time, not
 * during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import com.bp.bpmenz.dashboard.DashboardViewModel;
import com.bp.bpmenz.dashboard.home.HomeViewModel;
import app.dashboard.DashboardViewBounds;
import app.res.ResourceIds;

public class HomeDashboardBinding extends HomeBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 5 to 8 are found by id; slots 0 to 4 are filled from binding tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ResourceIds.homeImage, 5);
        VIEWS_WITH_IDS.put(ResourceIds.homeTitle, 6);
        VIEWS_WITH_IDS.put(ResourceIds.homeList, 7);
        VIEWS_WITH_IDS.put(ResourceIds.homeGuideline, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public HomeDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private HomeDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, used for the bounds LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.offlineGroup.setTag(null);
        this.loadingGroup.setTag(null);
        this.topImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<DashboardViewBounds> boundsLiveData = null;
        DashboardViewBounds boundsViewBounds = null;
        int topOffset = 0;
        int bottomOffset = 0;
        int loadingSwipeContentVISIBLERefreshingBooleanTrueViewVISIBLE = 0;
        int BViewGONERefreshingBooleanTrueViewGONE = 0;
        java.lang.Boolean refreshing = mRefreshing;
        DashboardViewModel user = mUser;

        // 0x13 covers a bounds change, a new user and full invalidation. If user is null, the
        // registration receives null, which clears what slot 0 observed, and both offsets stay 0.
        if ((dirtyFlags & 0x13L) != 0) {
            if (user != null) {
                // read user.bounds
                boundsLiveData = user.getBounds();
            }
            // Registering again on each such pass follows a replaced user to that user's own
            // bounds LiveData.
            updateLiveDataRegistration(0, boundsLiveData);

            if (boundsLiveData != null) {
                // read user.bounds.getValue()
                boundsViewBounds = boundsLiveData.getValue();
            }


            // Example: bounds with top 24 and bottom 48 give topOffset 24 and bottomOffset 48; a
            // LiveData with no value yet leaves both at 0.
            if (boundsViewBounds != null) {
                // read user.bounds.getValue().bottomOffset
                bottomOffset = boundsViewBounds.getBottomUnsafeAreaHeight();
                // read user.bounds.getValue().topOffset
                topOffset = boundsViewBounds.getTopUnsafeAreaHeight();
            }
        }
        // 0x18 is refreshing or full invalidation, and a null refreshing unboxes to false. The
        // 0x20 to 0x100 bits only record the branch and are not read again in this method.
        if ((dirtyFlags & 0x18L) != 0) {

                    // read safeUnbox(Refreshing)
                    boolean Refreshing = androidx.databinding.ViewDataBinding.safeUnbox(refreshing);
            if((dirtyFlags & 0x18L) != 0) {
                if(Refreshing) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read (safeUnbox(Refreshing)) ? View.VISIBLE : View.GONE
                loadingSwipeContentVISIBLERefreshingBooleanTrueViewVISIBLE = ((Refreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (safeUnbox(Refreshing)) ? View.GONE : View.VISIBLE
                BViewGONERefreshingBooleanTrueViewGONE = ((Refreshing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The two groups are opposite: refreshing true shows loadingGroup and hides
            // offlineGroup, while false or null does the reverse.
            this.offlineGroup.setVisibility(BViewGONERefreshingBooleanTrueViewGONE);
            this.loadingGroup.setVisibility(loadingSwipeContentVISIBLERefreshingBooleanTrueViewVISIBLE);
        }
        // 0x10 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.topImage.setOnClickListener(clickListener);
        }
        // The offsets are applied through ViewBindingAdapters: the top offset to the top image and
        // the bottom offset to the swipe-refresh layout.
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindingAdapters.setTopOffset(this.topImage, topOffset);
            ViewBindingAdapters.setBottomOffset(this.swipeRefresh, bottomOffset);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = mViewModel;


        // sourceId is not checked; with no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRetryClicked();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 alone marks a full pass, and both the 0x13 and 0x18 masks include it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bounds LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onBoundsChanged((androidx.lifecycle.LiveData<DashboardViewBounds>) object, fieldId);
        }
        return false;
    }
    private boolean onBoundsChanged(androidx.lifecycle.LiveData<DashboardViewBounds> Bounds, int fieldId) {
        // fieldId 0 means the observed value changed, and returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15, 26 and 45 map to refreshing, user and viewModel; any other id returns false.
        if (15 == variableId) {
            setRefreshing((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setUser((DashboardViewModel) variable);
        }
        else if (45 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefreshing(@Nullable java.lang.Boolean Refreshing) {
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable DashboardViewModel User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in none of the masks checked in executeBindings, so a new view model
            // triggers a pass that changes no views; onClick reads mViewModel directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): user.bounds
        flag 1 (0x2L): user
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): refreshing
        flag 4 (0x10L): null
        flag 5 (0x20L): Refreshing ? View.VISIBLE : View.GONE
        flag 6 (0x40L): Refreshing ? View.VISIBLE : View.GONE
        flag 7 (0x80L): Refreshing ? View.GONE : View.VISIBLE
        flag 8 (0x100L): Refreshing ? View.GONE : View.VISIBLE
    flag mapping end*/
}

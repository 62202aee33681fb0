/*
 * Declares the views of a home screen (offline and loading groups, a guideline, two images, a tile
 * list, a message text and a swipe-refresh layout) and three variables: a refreshing flag, a home
 * view model and a dashboard user. The constructor only forwards the binding component, root and
 * local field count to ViewDataBinding and stores each view. Subclasses implement the three
 * setters, and the getters return the stored fields, which stay null until a setter assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bp.bpmenz.dashboard.DashboardViewModel;
import com.bp.bpmenz.dashboard.home.HomeViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final Group offlineGroup;

    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final RecyclerView tileList;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Boxed, so it is null before setRefreshing runs, and getRefreshing returns that null rather
     * than false.
     */
    protected Boolean mRefreshing;

    protected HomeViewModel mViewModel;

    protected DashboardViewModel mUser;

    /**
     * Views arrive in the order the subclass maps them; swapping two arguments of the same type,
     * such as the two groups or the two images, still compiles but binds the wrong view.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Group offlineGroup
            , Group loadingGroup, Guideline guideline, ImageView topImage, ImageView bottomImage
            , RecyclerView tileList, TextView messageText, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offlineGroup = offlineGroup;
        this.loadingGroup = loadingGroup;
        this.guideline = guideline;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.tileList = tileList;
        this.messageText = messageText;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setRefreshing(Boolean refreshing);

    public abstract void setViewModel(HomeViewModel viewModel);

    public abstract void setUser(DashboardViewModel user);

    @androidx.annotation.Nullable
    public Boolean getRefreshing() {
        return mRefreshing;
    }

    @androidx.annotation.Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public DashboardViewModel getUser() {
        return mUser;
    }
}

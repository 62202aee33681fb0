/*
 * Declares the list and pull-to-refresh views of a rewards list layout, along with two bound view
 * models that subclasses store through the abstract setters. The static inflate methods create the
 * layout through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.AppResourceIds.LayoutIds;
import com.bp.bpmenz.dashboard.DashboardViewModel;
import com.bp.bpmenz.dashboard.rewards.RewardsViewModel;

public abstract class RewardsListBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	/**
	 * Protected so that subclass setters can write it; null until a view model is stored.
	 */
	protected RewardsViewModel rewardsState;

	protected DashboardViewModel dashboardState;

	protected RewardsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView list, SwipeRefreshLayout refreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
		this.refreshLayout = refreshLayout;
	}

	public abstract void setRewardsState(RewardsViewModel rewardsState);

	public abstract void setDashboardState(DashboardViewModel dashboardState);

	@NonNull
	public static RewardsListBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component; the four-argument overload is deprecated
		// for direct use.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static RewardsListBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// The layout LayoutIds.rewardsList must yield a RewardsListBinding subclass, or this cast
		// fails.
		return (RewardsListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.rewardsList,
				root, attachToRoot, component);
	}


    /**
     * Returns the stored field, which is null if nothing has been stored; the same holds for
     * getDashboardState.
     */
    @androidx.annotation.Nullable
    public RewardsViewModel getRewardsState() {
        return rewardsState;
    }

    @androidx.annotation.Nullable
    public DashboardViewModel getDashboardState() {
        return dashboardState;
    }
}

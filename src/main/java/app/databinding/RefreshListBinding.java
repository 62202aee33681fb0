/*
 * Binds a list layout with a swipe refresh container so that its bottom padding follows the
 * dashboard view model's bounds LiveData. Setting the dashboard state or receiving a new bounds
 * value sets a dirty bit. executeBindings then re-reads the bounds, re-registers the observer and
 * applies the bottom unsafe area height as padding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.MarkdownBindings;
import app.dashboard.DashboardViewBounds;
import res.R;
import com.bp.bpmenz.dashboard.DashboardViewModel;
import com.bp.bpmenz.dashboard.rewards.RewardsViewModel;

public class RefreshListBinding extends RewardsListBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the list is found by id; slot 1 is the refresh layout and slot 0 the root, three
		// slots in all.
		sViewsWithIds.put(R.id.rewards_list, 2);
	}
	/**
	 * Bits: 1 means the bounds LiveData changed, 2 means the dashboard state was set, and 8 means
	 * a full rebind.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public RefreshListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private boolean onChangeSummary(LiveData<DashboardViewBounds> summary, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeSummary((LiveData<DashboardViewBounds>) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 26 is the dashboard state and 45 the rewards state; any other id returns false.
		if (26 == variableId) {
			setDashboardState((DashboardViewModel) variable);
		}
		else if (45 == variableId) {
			setRewardsState((RewardsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setDashboardState(DashboardViewModel dashboardState) {
		this.dashboardState = dashboardState;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(26);
		super.requestRebind();
	}

	@Override
	public void setRewardsState(RewardsViewModel rewardsState) {
		this.rewardsState = rewardsState;
	}

	@Override
	protected void executeBindings() {
		long dirtyMask;
		int bottomPadding = 0;
		synchronized (this) {
			dirtyMask = dirtyFlags;
			dirtyFlags = 0;
		}
		DashboardViewModel dashboardState = this.dashboardState;

		// 11 is bits 1, 2 and 8, so a bounds change, a new dashboard state or a full rebind each
		// recompute the padding.
		if ((dirtyMask & 11) != 0) {

			// read dashboardState.bounds
			LiveData<DashboardViewBounds> bounds;
			if ((dashboardState != null)) {
				bounds = dashboardState.getBounds();
			} else {
				bounds = null;
			}

			// Keeps observer slot 0 on the current bounds LiveData, so a new value comes back
			// through onFieldChange as bit 1.
			updateLiveDataRegistration(0, bounds);

			// read dashboardState.bounds.getValue()
			DashboardViewBounds boundsValue = (bounds != null) ? bounds.getValue() : null;
			// With no dashboard state, no LiveData or no value yet, the padding stays 0. A bounds
			// value whose bottom unsafe area height is 48 gives a bottom padding of 48.
			if (boundsValue != null) {
				bottomPadding = boundsValue.getBottomUnsafeAreaHeight();
			}
		}
		if ((dirtyMask & 11) != 0) {
			MarkdownBindings.setBottomPadding(this.refreshLayout, bottomPadding);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(
			bindingComponent,
			root,
			1,
			(RecyclerView) bindings[2],
			(SwipeRefreshLayout) bindings[1]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.refreshLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}

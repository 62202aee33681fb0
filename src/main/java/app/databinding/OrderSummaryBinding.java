package app.databinding;

import databinding.OrderSummaryPopulatedBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.R;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel;
import com.bp.bpmenz.alnolio.views.CoffeeBar;

/**
 * Base class for the Order Summary screen.
 */
public abstract class OrderSummaryBinding extends ViewDataBinding {

	/**
	 * Inflates the binding using the default binding component.
	 *
	 * @param inflater the layout inflater.
	 */
	@NonNull
	public static OrderSummaryBinding inflate(
		@NonNull LayoutInflater inflater
	) {
		// Delegates to the deprecated overload so both entry points inflate the same layout
		// through one path.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * @param inflater the layout inflater.
	 * @param deprecated the binding component.
	 * @return the inflated binding.
	 */
	@Deprecated
	@NonNull
	public static OrderSummaryBinding inflate(
		@NonNull LayoutInflater inflater,
		Object deprecated
	) {
		// Passes a null parent with attach false, so the caller must attach the returned root view
		// itself; the cast holds only while this layout is bound by an OrderSummaryBinding
		// subclass.
		return (
			(OrderSummaryBinding) ViewDataBinding.inflateInternal(
				inflater,
				R.layout.activity_order_summary,
				null,
				false,
				deprecated
			)
		);
	}

	/**
	 * The order summary viewmodel.
	 * @see OrderSummaryViewModel
	 */
	protected OrderSummaryViewModel orderSummary;
	/**
	 * Coffee bar.
	 */
	@androidx.annotation.NonNull
	public final CoffeeBar coffeeBar;
	/**
	 * Toolbar.
	 */
	@androidx.annotation.NonNull
	public final ActionBarView actionBar;
	/**
	 * Container.
	 */
	@androidx.annotation.NonNull
	public final ConstraintLayout container;
	/**
	 * Included layout.
	 */
	@androidx.annotation.NonNull
	public final OrderSummaryEmptyBinding offlineInclude;
	/**
	 * Included layout.
	 */
	@androidx.annotation.NonNull
	public final OrderSummaryPopulatedBinding toolbarInclude;
	/**
	 * Content container holding the screen's main constraint layout.
	 */
	@androidx.annotation.NonNull
	public final ConstraintLayout contentLayout;

	/**
	 * @param bindingComponent Binding context.
	 * @param root             The root view of the view bound to this view holder.
	 * @param localFieldCount  The number of data-bound fields in this view holder.
	 * @param coffeeBar        Coffee bar view.
	 * @param actionBar        Toolbar.
	 * @param container        Container.
	 * @param offlineInclude   Included layout.
	 * @param toolbarInclude   Included layout.
	 * @param contentLayout    Content container.
	 */
	protected OrderSummaryBinding(
		Object bindingComponent,
		View root,
		int localFieldCount,
		CoffeeBar coffeeBar,
		ActionBarView actionBar,
		ConstraintLayout container,
		OrderSummaryEmptyBinding offlineInclude,
		OrderSummaryPopulatedBinding toolbarInclude,
		ConstraintLayout contentLayout
	) {
		// The superclass must see the local field count before any field is set, since it sizes
		// its listener slots from it.
		super(bindingComponent, root, localFieldCount);
		this.coffeeBar = coffeeBar;
		this.actionBar = actionBar;
		this.container = container;
		this.offlineInclude = offlineInclude;
		this.toolbarInclude = toolbarInclude;
		this.contentLayout = contentLayout;
	}

	/**
	 * @param orderSummary the viewmodel for the screen.
	 */
	public abstract void setOrderSummary(OrderSummaryViewModel orderSummary);
}

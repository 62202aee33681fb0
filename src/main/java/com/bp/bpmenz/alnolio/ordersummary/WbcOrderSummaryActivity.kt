/*
 * Shows the current coffee order and drives every screen reached from it. The activity draws state
 * from the OrderSummaryViewModel LiveData streams and turns each OrderSummaryEffect arriving on
 * the view model's events into a sheet, dialog, tooltip or launched activity. User actions go to
 * the view model as calls, and it answers with new state or further effects, so little order logic
 * lives here. These actions are back, swipes, spinner picks, payment sheet choices and taps on
 * lines. Results from launched screens come back through resultLauncher callbacks and are passed
 * to the view model, except in the item-edit and passcode cases, which restart or finish this
 * activity instead.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.common.UiHelper
import app.databinding.OrderSummaryBinding
import app.format.NegativeCentsFormat
import app.inappmessage.InAppNotificationDetail
import app.ordering.presentation.DiscountAdapter
import app.ordering.presentation.OrderItemsPresentationModel
import app.ordering.presentation.OrderTimeOffsetAdapter
import app.payment.sheet.PaymentMethodSelectionSheet
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import com.bp.bpmenz.alnolio.menu.WbcMenuActivity
import com.bp.bpmenz.alnolio.menuitem.WbcMenuItemActivity
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.ordersummary.edititem.WbcEditItemActivity
import com.bp.bpmenz.alnolio.ordersummary.passcode.WbcPasscodeActivity
import com.bp.bpmenz.alnolio.rename.RenameOrderActivity
import dialogs.BasicDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import tooltip.Tooltip

class WbcOrderSummaryActivity : BaseActivity() {

    /**
     * Every intent built here carries the recent-order extra set to true. The UpdateSelectedItem
     * branch also uses this to reopen a fresh copy of this screen.
     */
    companion object Launcher {

        private const val _EXTRA_FROM_RECENT_ORDER = "_EXTRA_FROM_RECENT_ORDER"
        fun createIntent(context: Context): Intent {
            return Intent(context, WbcOrderSummaryActivity::class.java).apply {
                putExtra(_EXTRA_FROM_RECENT_ORDER, true)
            }
        }
    }

    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderSummaryBinding

    /**
     * Built in onCreate before observeEvents runs, because the ShowPaymentMethodBottomSheet and
     * GoToAddOpenLoopActivity branches both use it.
     */
    private lateinit var paymentMethodSelector: PaymentMethodSelectionSheet
    /**
     * Holds only the most recently shown BasicDialog, so onDestroy can dismiss it together with
     * the window.
     */
    private var dialog: Dialog? = null

    /**
     * Resolved lazily through Koin's viewModel delegate, so the same instance is kept across
     * configuration changes of this activity.
     */
    private val viewModel: OrderSummaryViewModel by viewModel()

    /**
     * The system back action is routed through the view model instead of finishing here; the
     * activity closes only when the view model sends NavigateBack.
     */
    override fun onBackPressed() {
        viewModel.onCancelOrderClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycleOwner must be set for the layout's LiveData bindings to update.
        // setOrderSummary exposes the view model to the layout expressions.
        binding = DataBindingUtil.setContentView<OrderSummaryBinding>(this, R.layout.activity_order_summary)
            .also {
                it.lifecycleOwner = this
                it.setOrderSummary(viewModel)
            }

        // Payment method selection sheet
        paymentMethodSelector = PaymentMethodSelectionSheet(this).apply {
            setOnAddPaymentListener { viewModel.onAddPaymentCancelled() }
            // Closed on "pay in store": no card, and the coffee tooltip.
            setOnDismissListener { viewModel.clearPaymentMethod(); showWbcTooltip() }
            // The chosen PaymentMethod goes straight to the view model, which decides what
            // follows.
            setOnSelectionListener {
                viewModel.onPaymentMethodSelected(it)
            }
        }

        // The callback starts with no swipe directions, so rows cannot be swiped until
        // itemCountLiveData first emits.
        itemTouchHelper.attachToRecyclerView(binding.toolbarInclude.listFirst)

        // The order name opens the rename screen.
        binding.toolbarInclude.labelSecond.setOnClickListener { openRename() }

        // The toolbar back button takes the same route as the system back action.
        binding.actionBar.setBackCallback {
            onBackPressed()
        }

        observeEvents()

        // Null states are skipped. Each non-null state rebuilds the whole order list in
        // renderState.
        viewModel.presentationModelsLiveData.observe(this) {
            it?.let { state -> renderState(state) }
        }

        // Every emission replaces the discount adapter outright instead of updating the existing
        // one.
        viewModel.discountsLiveData.observe(this) { discounts ->
            binding.toolbarInclude.listSecond.apply {
                adapter = DiscountAdapter(
                    discounts,
                    NegativeCentsFormat(),
                    R.dimen.padding_standard
                )
            }
        }

        viewModel.timeOffsetsLiveData.observe(this) {

            val adapter = OrderTimeOffsetAdapter(this, it.offsets)
            // indexOf gives -1 when selectedOffset is not among the offsets or the list is empty.
            // In that case the spinner keeps its default position.
            val selection = it.offsets.indexOf(it.selectedOffset)

            binding.toolbarInclude.spinner.adapter = adapter
            // A new listener is attached on each emission, bound to that emission's adapter. A
            // Spinner also reports its current position on layout, so the view model may receive
            // the already selected offset again.
            binding.toolbarInclude.spinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // do nothing
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // getItem can return null for a position, and then nothing is reported.
                        adapter.getItem(position)?.let {
                            viewModel.onOrderTimeOffsetSelected(it)
                        }
                    }
                }
            if (selection != -1) {
                binding.toolbarInclude.spinner.setSelection(selection)
            }
        }

        // Swipe both ways (LEFT | RIGHT) when enabled, otherwise only left
        viewModel.itemCountLiveData.observe(this) {
            // The values are ItemTouchHelper direction flags: 12 is LEFT (4) | RIGHT (8), and 4 is
            // LEFT alone, so a right swipe (duplicate) only reaches onSwiped below the item limit.
            swipeCallback.setDefaultSwipeDirs(if (it == View.VISIBLE) 12 else 4)
        }

        viewModel.loadingLiveDataExposed.observe(this) {
            // BaseActivity's hideLoading shows the loading dialog and retry dismisses it.
            if (it) hideLoading() else retry()
        }

        // A null count leaves message null and clears the label. A count of 3, for example, picks
        // the plural form for 3 and formats 3 into it.
        viewModel.selectedSitePositionLiveData.observe(this, Observer { count ->

            val message = count?.let {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument.
                resources.getQuantityString(R.plurals.order_summary_closer_sites, count, count)
            }

            binding.toolbarInclude.labelFourth.text = message
        })
    }

    /**
     * Used for NavigateBack. It returns RESULT_CANCELED with the dashboard intent as data, starts
     * the dashboard, and closes this screen.
     */
    private fun openDashboard() {
        val intent = DashboardActivity.createIntent(this)
        setResult(Activity.RESULT_CANCELED, intent)
        startActivity(intent)
        finish()
    }

    private fun openDashboardWithRolldown(
        user: User,
        isPrepay: Boolean,
        isFree: Boolean,
        favouriteSiteId: String?,
        askForReview: Boolean?
    ) {
        // Free takes precedence over prepay. With isFree and isPrepay both true, the free title is
        // used.
        val stringRes = if (isFree) {
            R.string.order_success_rolldown_title_free
        } else if (isPrepay) {
            R.string.order_success_rolldown_title_prepay
        } else {
            R.string.order_success_rolldown_title_postpay
        }

        val rolldownData = InAppNotificationDetail(
            resources.getString(stringRes),
            getString(R.string.order_success_rolldown_body, user.firstName.orEmpty()),
            R.drawable.order_placed
        )
        // A null askForReview is sent to the dashboard as false.
        val intent = DashboardActivity.createIntent(
            this,
            true,
            rolldownData,
            favouriteSiteId = favouriteSiteId,
            askForReview = askForReview ?: false
        )
        // RESULT_OK tells any caller waiting on this activity that the order went through.
        setResult(Activity.RESULT_OK, intent)
        startActivity(intent)
        finish()
    }

    private fun openPaymentMethodReady(
        user: User,
        method: PaymentMethod,
        isPrepay: Boolean
    ) {
        // Prepay orders get the prepay wording for both the body and the button.
        val titleId = if (isPrepay) R.string.card_ready_body_wbc_prepay else R.string.card_ready_body_wbc
        val buttonTextId = if (isPrepay) R.string.card_ready_button_wbc_prepay else R.string.card_ready_button_wbc
        val intent = PaymentMethodReadyActivity.createIntent(
            this,
            user,
            method,
            titleId,
            buttonTextId
        )
        // Payment is finalised only when the result is RESULT_OK and carries a parcelable
        // PaymentMethod under PAYMENT_METHOD_EXTRA. Any other result leaves the order as it is.
        resultLauncher().launch(intent) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras
                    ?.getParcelable<PaymentMethod>(PaymentMethodReadyActivity.PAYMENT_METHOD_EXTRA)
                    ?.let { viewModel.onActivityResultFinalisePayment(it) }
            }
        }
    }

    private fun openRename() {
        // Shared-element transition from the order name label. It uses the transition-name string,
        // which the rename screen's target view must share for the animation to match.
        val pairs = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            binding.toolbarInclude.labelSecond,
            getString(R.string.tag_favorite_name_transition)
        )

        val intent =
            RenameOrderActivity.createIntent(
                this,
                binding.toolbarInclude.labelSecond.text.toString()
            )
        // The new name is read from the "RESULT_TEXT" extra. A non-OK result or a missing extra
        // keeps the current name.
        resultLauncher().launchWithTransition(intent, pairs) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.apply {
                    getStringExtra("RESULT_TEXT")?.apply {
                        viewModel.onActivityResultRename(this)
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        // Effects of any type not matched below fall through to the else branch and are ignored.
        viewModel.events.observe(this) {
            when (it) {
                is OrderSummaryEffect.ShowPaymentMethodBottomSheet ->
                    paymentMethodSelector.apply {
                        // Available and permitted methods are set before show. A selected method
                        // is applied only when the model has one.
                        setPaymentMethods(it.model.allPaymentMethods, it.model.permittedPaymentMethodIds)
                        it.model.selectedPaymentMethod?.let { method ->
                            setSelectedPaymentMethod(method)
                        }
                        show()
                    }

                is OrderSummaryEffect.ClearStackAndFinishWithSuccess -> openDashboardWithRolldown(
                    it.user,
                    it.isPrepay,
                    it.isFree,
                    it.favouriteSiteId,
                    it.askForReview
                )

                is OrderSummaryEffect.ShowDialog -> {
                    // Replaces the stored reference, so onDestroy dismisses only the latest
                    // dialog.
                    dialog = BasicDialog(this, it.dialog)
                    dialog?.show()
                }

                is OrderSummaryEffect.ShowErrorDialog -> showError(it.error)

                is OrderSummaryEffect.GoToAddOpenLoopActivity -> {
                    // The sheet is closed before the hosted payment page opens over this screen.
                    paymentMethodSelector.dismiss()
                    // The result code is not checked: any result that carries the result URL,
                    // including a cancel, goes to the view model.
                    resultLauncher().launch(HostedPaymentActivity.newIntent(this, it.addPaymentUrl)) { result ->
                        result.data?.extras?.getString(HostedPaymentActivity.RESULT_URL_EXTRA)?.apply {
                            viewModel.onActivityResultOpenLoopProvisioningResultReturned(this)
                        }
                    }
                }

                is OrderSummaryEffect.GoToSiteSelection ->
                    // The site is picked on the coffee flow's map, which returns it; the order moves there.
                    resultLauncher().launch(WbcMainMenuActivity.createIntent(this, null, false)) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            // The site is read from the "_EXTRA_SITE" extra. A cancelled pick or a
                            // missing extra leaves the current site unchanged.
                            it.data?.getParcelableExtra<WbcSite>("_EXTRA_SITE")?.let(viewModel::onSiteSelected)
                        }
                    }

                is OrderSummaryEffect.ShowEditItemBottomSheet -> {

                    resultLauncher().launch(
                        WbcEditItemActivity.createIntent(
                            this,
                            it.item,
                            it.showAddBtn
                        )
                    ) {
                        // The edit screen reports its action through custom result codes and the
                        // line id. Without an id extra nothing happens, and any other result code
                        // is ignored.
                        it.data?.getStringExtra(WbcEditItemActivity.idExtra)?.apply {
                            when (it.resultCode) {
                                WbcEditItemActivity.resultUpdateCode -> viewModel.onEditOrderLine(
                                    this
                                )
                                WbcEditItemActivity.resultDeleteCode -> viewModel.onDeleteOrderLine(
                                    this
                                )
                                WbcEditItemActivity.resultDuplicateCode -> viewModel.onDuplicateOrderLine(
                                    this
                                )
                            }
                        }
                    }

                    // Called right after launching, so the edit screen opens with a fade instead
                    // of the default transition.
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                }

                is OrderSummaryEffect.UpdateSelectedItem -> {
                    resultLauncher().launch(
                        WbcMenuItemActivity.createEditIntent(
                            this,
                            it.beverage,
                            it.variants,
                            it.customisationCategories,
                            it.selectedVariant,
                            it.selectedCustomisations.map { (category, customisation) ->
                                customisation.toSelectedCustomisation(category)
                            },
                            it.oldLineOrderId
                        )
                    ) {
                        // The edited line is in the session order; a fresh summary reads it.
                        if (it.resultCode == Activity.RESULT_OK) {
                            // This screen is replaced rather than refreshed, so the new instance
                            // reloads the order from scratch.
                            startActivity(createIntent(this))
                            finish()
                        }
                    }
                }

                is OrderSummaryEffect.GoToMenu -> {
                    WbcMenuActivity.createIntent(this, it.site, false, true).apply {
                        // REORDER_TO_FRONT brings an existing menu activity in the task forward
                        // instead of stacking a new one.
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(this)
                    }
                }

                is OrderSummaryEffect.NavigateBack -> {
                    openDashboard()
                }

                is OrderSummaryEffect.GoToPasscode -> {
                    resultLauncher().launch(
                        WbcPasscodeActivity.createIntent(
                            this,
                            it.images,
                            it.orderId,
                            it.order
                        )
                    ) {
                        // The passcode screen submits the order and opens the dashboard itself.
                        if (it.resultCode == Activity.RESULT_OK) {
                            finish()
                        }
                    }
                }

                is OrderSummaryEffect.GoToPaymentMethodReadyActivity -> {
                    openPaymentMethodReady(it.user, it.paymentMethod, it.placeOrderOnReturn)
                }

                is OrderSummaryEffect.GoToTimeSelection -> {
                    // The spinner is driven programmatically, which opens its dropdown as if the
                    // user had tapped it.
                    binding.toolbarInclude.spinner.performClick()
                }

                is OrderSummaryEffect.GoToPrePayInfo -> showPayInStoreTooltip()

                else -> Unit
            }
        }
    }

    /**
     * Each call builds a new adapter from the full item list. There is no diffing, so every row is
     * rebound.
     */
    private fun renderState(state: OrderItemsPresentationModel) {

        val adapter =
            OrderSummaryAdapter(
                state.orderItems,
                state.showSwipeOnboarding,
                viewModel::onOrderLineClicked
            )

        binding.toolbarInclude.listFirst.apply {
            // A layout manager is created only when the layout did not already supply one.
            if (layoutManager == null) layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            this.adapter = adapter
            adapter.notifyDataSetChanged()
            scrollTo(0, height)
        }
    }

    /**
     * Both flags start at zero: no drag directions and no swipe directions. Only
     * setDefaultSwipeDirs in onCreate enables swiping.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, 0) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Reordering rows is not supported, so drag moves are always refused.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Each holder is cast to OrderSummaryAdapter.ViewHolder. A holder of any other type
            // would throw ClassCastException.
            when (direction) {
                ItemTouchHelper.LEFT ->
                    viewModel.onOrderLineSwipedToDelete((viewHolder as OrderSummaryAdapter.ViewHolder).presentationModel)
                ItemTouchHelper.RIGHT ->
                    viewModel.onOrderLineSwipedToDuplicate((viewHolder as OrderSummaryAdapter.ViewHolder).presentationModel)
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            (viewHolder as OrderSummaryAdapter.ViewHolder?)?.applySwipeOffset(dX)
        }
    }

    /**
     * Must be declared after swipeCallback, because property initializers run in textual order and
     * this one reads swipeCallback.
     */
    private val itemTouchHelper = ItemTouchHelper(swipeCallback)

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here closes any dialog that is still open when the activity is destroyed.
        dialog?.dismiss()
    }

    /**
     * Shown for the GoToPrePayInfo effect. It is anchored 12dp above the bottom layout and goes
     * away on tap.
     */
    private fun showPayInStoreTooltip() {
        Tooltip.TooltipBuilder(this)
            .anchorView(binding.toolbarInclude.layoutBottom)
            .verticalOffset(UiHelper.dpToPx(12f))
            .gravity(Gravity.TOP)
            .bubbleColor(ContextCompat.getColor(this, R.color.tooltip_background_grey))
            .backgroundColor(ContextCompat.getColor(this, R.color.tooltip_background_grey))
            .textColor(ContextCompat.getColor(this, R.color.white))
            .text(resources.getString(R.string.wbc_pay_in_store_tool_tip))
            .dismissOnClick(true)
            .build()
            .show()
    }

    private fun showWbcTooltip() {
        // Shown every time the payment sheet is dismissed, as set in onCreate. It is anchored
        // below the middle layout, with the arrow moved left of centre.
        Tooltip.TooltipBuilder(this)
            .anchorView(binding.toolbarInclude.layoutMiddle)
            .verticalOffset(UiHelper.dpToPx(12f))
            .horizontalOffset(UiHelper.dpToPx(2f))
            .arrowOffset(-UiHelper.dpToPx(15f))
            .gravity(Gravity.BOTTOM)
            .showArrow(true)
            .bubbleColor(ContextCompat.getColor(this, R.color.tooltip_background_coffee))
            .backgroundColor(ContextCompat.getColor(this, R.color.tooltip_background_coffee))
            .textColor(ContextCompat.getColor(this, R.color.white))
            .text(R.string.wbc_tooltip)
            .dismissOnClick(true)
            .build()
            .show()
    }
}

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
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import com.bp.bpmenz.alnolio.menu.WbcMenuActivity
import com.bp.bpmenz.alnolio.menuitem.WbcMenuItemActivity
import com.bp.bpmenz.alnolio.melbedex.WbcMelbeDexActivity
import com.bp.bpmenz.alnolio.ordersummary.edititem.WbcEditItemActivity
import com.bp.bpmenz.alnolio.ordersummary.passcode.WbcPasscodeActivity
import com.bp.bpmenz.alnolio.rename.RenameOrderActivity
import databinding.OrderSummaryBinding
import decoration.ItemDecoration
import dialog.OdometerDialog
import mk.a
import of.g_2
import payment.PaymentMethodSelector
import rolldown.RolldownData
import summary.DiscountsAdapter
import summary.OrderItemsAdapter
import summary.OrderSummaryEvent
import summary.OrderSummaryState
import summary.OrderSummaryViewModel
import summary.TimeOffsetAdapter
import util.DimensUtil
import util.subscribe
import xj.b

class WbcOrderSummaryActivity : BaseActivity() {

    companion object Launcher {

        private const val _EXTRA_FROM_RECENT_ORDER = "_EXTRA_FROM_RECENT_ORDER"
        fun createIntent(context: Context): Intent {
            return Intent(context, WbcOrderSummaryActivity::class.java).apply {
                putExtra(_EXTRA_FROM_RECENT_ORDER, true)
            }
        }
    }

    private lateinit var binding: OrderSummaryBinding

    private lateinit var paymentMethodSelector: PaymentMethodSelector
    private var dialog: Dialog? = null

    // Resolved from the dependency container on first access
    private val viewModel: OrderSummaryViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().c(OrderSummaryViewModel::class, null, null)
    }

    /**
     * The system back action is routed through the view model instead of finishing here; the
     * activity closes only when the view model sends EventBack.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<OrderSummaryBinding>(this, R.layout.activity_order_summary)
            .also {
                it.lifecycleOwner = this
                it.viewModel = viewModel
            }

        // PaymentMethodSelector dialog
        paymentMethodSelector = PaymentMethodSelector(this).apply {
            setOnClosed { viewModel.onPaymentSelectorDismissed() }
            setCanDeleteMethods(true)
            setOnMenuClicked { viewModel.onMenuClicked() }
            setMenuEnabled(true)
            setOnMethodSelected {
                viewModel.selectPaymentMethod(it)
            }
        }

        // Relies on itemTouchHelper already existing; it is a property initialised at
        // construction, before onCreate runs.
        itemTouchHelper.attachToRecyclerView(binding.content.orderItems)

        binding.buttonBar.getButton(1).setOnClick {
            viewModel.onAddItemClicked()
        }

        binding.toolbar.setBackCallback {
            viewModel.onBack()
        }

        observeEvents()

        viewModel.state().observe(this) {
            renderState(it)
        }

        viewModel.discounts().observe(this) { discounts ->
            binding.content.discounts.apply {
                adapter = DiscountsAdapter(
                    discounts,
                    ItemDecoration(),
                    R.dimen.padding_standard
                )
            }
        }

        viewModel.timeOffsets().observe(this) {

            val adapter = TimeOffsetAdapter(this, it.offsets)
            // indexOf gives -1 when the selected offset is absent, for example when it is null;
            // the spinner then keeps its default position.
            val selection = it.offsets.indexOf(it.selected)

            binding.content.pickupTime.adapter = adapter
            binding.content.pickupTime.onItemSelectedListener =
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
                        // getItem can return null for a position outside the adapter, and that
                        // case is ignored.
                        adapter.getItem(position)?.let {
                            viewModel.onTimeOffsetSelected(it)
                        }
                    }
                }
            // setSelection can fire onItemSelected again, which reports the same offset back to
            // the view model.
            if (selection != -1) {
                binding.content.pickupTime.setSelection(selection)
            }
        }

        // Swipe both ways (LEFT | RIGHT) when enabled, otherwise only left
        viewModel.buttonVisibility().observe(this) {
            // The values are ItemTouchHelper direction flags: 12 is LEFT (4) | RIGHT (8), and 4 is
            // LEFT alone, so a right swipe only reaches onSwiped while buttons are visible.
            swipeCallback.setDefaultSwipeDirs(if (it) 12 else 4)
        }

        viewModel.busy().observe(this) {
            if (it) showLoading() else hideLoading()
        }

        // A null count leaves message null, which clears the text instead of showing a plural for
        // zero.
        viewModel.closerSitesCount().observe(this, Observer { count ->

            val message = count?.let {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument, so 3 gives the "3 sites" form.
                resources.getQuantityString(R.plurals.order_summary_closer_sites, count, count)
            }

            binding.content.closerSites.text = message
        })

        viewModel.busyTimeResult().subscribe {
            if (it) {
                showPayInStoreTooltip()
            }
        }

        binding.footer.actionText.apply {
            // Pressed and released feedback for the footer action: half alpha while held, then
            // full alpha again.
            val dimOnPressAction: (TextView) -> Unit = { alpha = 0.5f }
            val restoreAlphaAction: (TextView) -> Unit = { alpha = 1.0f }

            b(dimOnPressAction, restoreAlphaAction)
        }
    }

    private fun openDashboard() {
        val intent = DashboardActivity.createIntent(this)
        // The dashboard intent is both the cancel result and the activity started, so a caller
        // waiting for a result also sees RESULT_CANCELED before this screen finishes.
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
        // Free takes precedence over prepay, so a free prepay order gets the free title.
        val stringRes = if (isFree) {
            R.string.order_success_rolldown_title_free
        } else if (isPrepay) {
            R.string.order_success_rolldown_title_prepay
        } else {
            R.string.order_success_rolldown_title_postpay
        }

        val rolldownData = RolldownData(
            resources.getString(stringRes),
            getString(R.string.order_success_rolldown_body, user.firstName.orEmpty()),
            R.drawable.order_placed
        )
        val intent = DashboardActivity.createIntent(
            this,
            true,
            rolldownData,
            favouriteSiteId = favouriteSiteId,
            askForReview = askForReview ?: false
        )
        // RESULT_OK marks a placed order for any caller awaiting a result, unlike the
        // RESULT_CANCELED used by openDashboard.
        setResult(Activity.RESULT_OK, intent)
        startActivity(intent)
        finish()
    }

    private fun openPaymentMethodReady(
        user: User,
        method: PaymentMethod,
        isPrepay: Boolean
    ) {
        val titleId = if (isPrepay) R.string.card_ready_body_wbc_prepay else R.string.card_ready_body_wbc
        val buttonTextId = if (isPrepay) R.string.card_ready_button_wbc_prepay else R.string.card_ready_button_wbc
        val intent = PaymentMethodReadyActivity.createIntent(
            this,
            user,
            method,
            titleId,
            buttonTextId
        )
        // Only a RESULT_OK that carries a PaymentMethod extra is passed on; cancel or a missing
        // extra is silently dropped.
        resultLauncher().launch(intent) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras
                    ?.getParcelable<PaymentMethod>(PaymentMethodReadyActivity.EXTRA_PAYMENT_METHOD)
                    ?.let { viewModel.onPaymentMethodReady(it) }
            }
        }
    }

    private fun openRename() {
        val pairs = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            binding.content.orderName,
            getString(R.string.tag_favorite_name_transition)
        )

        val intent =
            RenameOrderActivity.createIntent(
                this,
                binding.content.orderName.text.toString()
            )
        // The rename screen reuses the order name view in a shared-element transition keyed by the
        // transition name string.
        resultLauncher().launchWithTransition(intent, pairs) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.apply {
                    // A null RESULT_TEXT is ignored, so the name stays unchanged.
                    getStringExtra("RESULT_TEXT")?.apply {
                        viewModel.onRenameResult(this)
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        viewModel.events().observe(this) {
            when (it) {
                is OrderSummaryEvent.EventShowPaymentSelector ->
                    paymentMethodSelector.apply {
                        setMethods(it.data.methods, it.data.options)
                        it.data.selectedMethod?.let { method ->
                            setSelectedMethod(method)
                        }
                        show()
                    }

                is OrderSummaryEvent.EventSuccess -> openDashboardWithRolldown(
                    it.user,
                    it.isPrepay,
                    it.isFree,
                    it.favouriteSiteId,
                    it.askForReview
                )

                is OrderSummaryEvent.EventShowDialog -> {
                    // The dialog is kept in a field so onDestroy can dismiss it and avoid leaking
                    // its window when the activity goes away.
                    dialog = OdometerDialog(this, it.content)
                    dialog?.show()
                }

                is OrderSummaryEvent.EventShowError -> showError(it.message)

                is OrderSummaryEvent.EventHostedPayment -> {
                    // The selector is closed before the hosted payment page opens so it is not
                    // left showing behind it.
                    paymentMethodSelector.dismiss()
                    // The result code is not checked: any result that carries EXTRA_RESULT,
                    // including a cancel, goes to the view model.
                    resultLauncher().launch(HostedPaymentActivity.createIntent(this, it.request)) { result ->
                        result.data?.extras?.getString(HostedPaymentActivity.EXTRA_RESULT)?.apply {
                            viewModel.onHostedPaymentResult(this)
                        }
                    }
                }

                is OrderSummaryEvent.EventPickSite ->
                    resultLauncher().launch(WbcMelbeDexActivity.createIntent(this, true)) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            it.data
                                ?.getParcelableExtra<WbcSite>("_EXTRA_SITE")
                                ?.apply {
                                    viewModel.onSiteSelected(this)
                                }
                        }
                    }

                is OrderSummaryEvent.EventEditItem -> {

                    resultLauncher().launch(
                        WbcEditItemActivity.createIntent(
                            this,
                            it.item,
                            it.site
                        )
                    ) {
                        // Items are matched by the returned id string; a result with no id, or
                        // with a code not listed below, is ignored.
                        it.data?.getStringExtra(WbcEditItemActivity.getIdExtra())?.apply {
                            when (it.resultCode) {
                                WbcEditItemActivity.getResultUpdateCode() -> viewModel.onItemUpdated(
                                    this
                                )
                                WbcEditItemActivity.getResultDeleteCode() -> viewModel.onItemDeleted(
                                    this
                                )
                                WbcEditItemActivity.getResultDuplicateCode() -> viewModel.onItemDuplicated(
                                    this
                                )
                            }
                        }
                    }

                    // Called right after launch so the edit screen fades in instead of using the
                    // default transition.
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                }

                is OrderSummaryEvent.EventMenuItem -> {
                    resultLauncher().launch(
                        WbcMenuItemActivity.createEditIntent(
                            this,
                            it.beverage,
                            it.variants,
                            it.categories,
                            it.selectedVariant,
                            it.customisations.map { (category, customisation) ->
                                customisation.forCategory(category)
                            },
                            it.itemId
                        )
                    ) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            viewModel.onMenuItemAdded()
                        }
                    }
                }

                is OrderSummaryEvent.EventMenu -> {
                    WbcMenuActivity.createIntent(this, it.site, false, true).apply {
                        // Brings an existing menu screen forward instead of stacking a second copy
                        // on top of it.
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(this)
                    }
                }

                is OrderSummaryEvent.EventBack -> {
                    openDashboard()
                }

                is OrderSummaryEvent.EventPasscode -> {
                    resultLauncher().launch(
                        WbcPasscodeActivity.createIntent(
                            this,
                            it.order,
                            it.site,
                            it.total
                        )
                    ) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            viewModel.onPasscodeVerified()
                        }
                    }
                }

                is OrderSummaryEvent.EventRename -> {
                    openRename()
                }

                is OrderSummaryEvent.EventPaymentMethodReady -> {
                    openPaymentMethodReady(it.user, it.paymentMethod, it.isPrepay)
                }

                is OrderSummaryEvent.EventPayInStore -> {
                    // A programmatic click on the pickup-time spinner opens its dropdown so the
                    // user can pick a time.
                    binding.content.pickupTime.performClick()
                }

                is OrderSummaryEvent.EventDismissed -> {
                    showWbcTooltip()
                }
            }
        }
    }

    /**
     * A fresh adapter is made on every state change, so row views and the swipe state are rebuilt
     * each time rather than diffed.
     */
    private fun renderState(state: OrderSummaryState) {

        val adapter =
            OrderItemsAdapter(
                state.items,
                state.editable,
                viewModel::orderItemClicked
            )

        binding.content.orderItems.apply {
            this.adapter = adapter
            adapter.notifyDataSetChanged()
            // Scrolls by the list's own height, which moves toward the end of the list so the
            // latest items stay in view after a re-render.
            scrollTo(0, height)
        }
    }

    /**
     * Built with no drag or swipe directions; the allowed swipe directions come only from
     * setDefaultSwipeDirs in the buttonVisibility observer, so swiping stays off until that
     * LiveData first emits.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, 0) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Rows are never reordered by dragging.
            return false
        }

        // Only order item rows are attached to this helper, so the cast holds; any other view
        // holder type here would throw ClassCastException.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            when (direction) {
                ItemTouchHelper.LEFT ->
                    viewModel.onSwipeLeft((viewHolder as OrderItemsAdapter.OrderItemViewHolder).item)
                ItemTouchHelper.RIGHT ->
                    viewModel.onSwipeRight((viewHolder as OrderItemsAdapter.OrderItemViewHolder).item)
            }
        }

        // Does not call super, so the default translation of the swiped row is skipped; the view
        // holder draws its own progress from dX instead.
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder?,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            (viewHolder as OrderItemsAdapter.OrderItemViewHolder?)?.setSwipeProgress(dX)
        }
    }

    /**
     * Declared after swipeCallback on purpose: property initialisers run in order, and moving this
     * above swipeCallback would pass null to ItemTouchHelper.
     */
    private val itemTouchHelper = ItemTouchHelper(swipeCallback)

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    private fun showPayInStoreTooltip() {
        g_2.j_2(this)
            .B(binding.content.payInStoreInfo)
            .N(DimensUtil.dpToPx(12f))
            .J(Gravity.TOP)
            .E(ContextCompat.getColor(this, R.color.tooltip_background_grey))
            .D(ContextCompat.getColor(this, R.color.tooltip_background_grey))
            .R(ContextCompat.getColor(this, R.color.white))
            .Q(resources.getString(R.string.wbc_pay_in_store_tool_tip))
            .H(true)
            .F()
            .P()
    }

    private fun showWbcTooltip() {
        g_2.j_2(this)
            .B(binding.content.wbcInfo)
            .N(DimensUtil.dpToPx(12f))
            .K(DimensUtil.dpToPx(2f))
            .M(-DimensUtil.dpToPx(15f))
            .J(Gravity.BOTTOM)
            .S(true)
            .E(ContextCompat.getColor(this, R.color.tooltip_background_coffee))
            .D(ContextCompat.getColor(this, R.color.tooltip_background_coffee))
            .R(ContextCompat.getColor(this, R.color.white))
            .P(R.string.wbc_tooltip)
            .C(true)
            .F()
            .P()
    }
}

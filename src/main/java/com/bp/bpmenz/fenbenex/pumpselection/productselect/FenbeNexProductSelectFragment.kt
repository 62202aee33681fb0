/*
 * Runs a pay-at-pump screen where the user picks a pump, a fuel product and a cost from three
 * horizontal roundel lists. In this screen, firstRoundelList holds costs, secondRoundelList holds
 * products and thirdRoundelList holds pumps. onCreateView sizes each roundel from the screen width
 * and builds the three adapters. It sends clicks, scrolls and scroll-state changes from each list
 * to the activity-scoped presenter, and then starts observing. Session updates rebuild the three
 * item lists and hand the same lists back to the presenter before it refreshes the selection.
 * Presenter events drive the confirm button, scroll positions, highlighted indexes, dialogs, the
 * tooltip and navigation.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController

import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.ProductSelectPicScreen
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter.RoundelItem

import app.base.ErrorHandlingFragment

import com.bp.bpmenz.models.fenbenex.FuelAmount
import com.bp.bpmenz.models.fenbenex.PreAuthOption
import java.util.Currency
import java.util.Locale

import app.ui.effects.ConfirmDialog

import app.databinding.PumpProductSelectBinding

import tooltip.Tooltip

import logging.Logger

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import app.common.UiHelper
import app.common.literal
import app.common.resource

import dialogs.BasicDialog
import dialogs.DialogModel

import app.res.R

class FenbeNexProductSelectFragment : ErrorHandlingFragment() {

    /**
     * Scoped to the host activity through Koin, so the presenter outlives this fragment's view and
     * keeps its selection across view recreation.
     */
    private val viewModel by activityViewModel<ProductSelectPresenter>()

    /**
     * Kept in fields so onPause can dismiss whatever is showing; a new pre-auth dialog replaces
     * this one on each FuelAmountEntered event.
     */
    private var preAuthDialog: BasicDialog? = null
    /**
     * Built only on the first AmountLimit event and reused after that, so its message keeps the
     * amount formatted at that first event.
     */
    private var fillDialog: BasicDialog? = null
    /**
     * Built on the first MessageShown event and reused after that, so later events show the text
     * captured then.
     */
    private var messageDialog: BasicDialog? = null

    /**
     * Set only when showTooltip actually builds one; otherwise it stays null and onPause skips it.
     */
    private var tooltip: Tooltip? = null

    /**
     * Closed and cleared in onDestroyView rather than in onPause.
     */
    private var confirmDialog: ConfirmDialog? = null

    /**
     * Assigned in onCreateView; the observers use viewLifecycleOwner, so their handlers run only
     * while this binding's view exists.
     */
    private lateinit var binding : PumpProductSelectBinding

    private var roundelWidth = 0
    /**
     * Filled in place by getMetrics; one instance is reused across view recreations.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * The screen is reported once per fragment creation, not on each view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Track screen.
        AppDependencies.create().analytics.setCurrentScreen(requireActivity(), ProductSelectPicScreen)
    }

    /**
     * The adapters must be assigned before observeState runs, because both observers call
     * updateItems on them.
     */
    private lateinit var pumpAdapter : RoundelAdapter
    private lateinit var productAdapter : RoundelAdapter
    private lateinit var costAdapter : RoundelAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug("onCreateView")
        binding = PumpProductSelectBinding.inflate(inflater)
        // Back goes to the presenter's cancel handling, and the action-bar action asks it to add a
        // payment method.
        binding.actionBar.setBackCallback { viewModel.onCancelled() }
        binding.actionBar.setActionCallback { viewModel.onAddPaymentRequested() }

        // Each roundel takes a quarter of the screen width.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1080 px wide display gives 270 px per roundel, which is passed to both
        // the adapters and the list setup.
        roundelWidth = displayMetrics.widthPixels / 4

        // pumpRoundels is declared further down, but property initializers run at construction, so
        // the list already exists here. Clicks report only the index.
        pumpAdapter = RoundelAdapter(roundelWidth, pumpRoundels) { _, index -> viewModel.onPumpRoundelClicked(index) }
        binding.thirdRoundelList.adapter = pumpAdapter
        // The two callbacks forward this list's scroll updates and scroll-state changes, so the
        // presenter tracks which pump is centred.
        binding.thirdRoundelList.setUpRoundels(requireContext(), roundelWidth, { viewModel.onPumpScrolled(it) }, { viewModel.onPumpScrollStateChanged(it) })

        productAdapter = RoundelAdapter(roundelWidth, productRoundels) { _, index -> viewModel.onFuelRoundelClicked(index) }
        binding.secondRoundelList.adapter = productAdapter
        binding.secondRoundelList.setUpRoundels(requireContext(), roundelWidth, { viewModel.onFuelScrolled(it) }, { viewModel.onFuelScrollStateChanged(it) })

        costAdapter = RoundelAdapter(roundelWidth, costRoundels) { _, index -> viewModel.onCostRoundelClicked(index) }
        binding.firstRoundelList.adapter = costAdapter
        binding.firstRoundelList.setUpRoundels(requireContext(), roundelWidth, { viewModel.onCostScrolled(it) }, { viewModel.onCostScrollStateChanged(it) })

        // This listener is removed by the Initial event and set again by the Loading event.
        binding.confirmButton.setOnClickListener { viewModel.onContinueClicked() }

        // With no site name, the whole product header is hidden instead of showing empty text.
        viewModel.getSiteName()?.let {
            binding.productBinding.siteNameText.text = it
        } ?: run {
            binding.productBinding.root.visibility = View.GONE
        }

        // Observation starts last, after all adapters and lists are wired.
        observeState()

        return binding.root
    }

    /**
     * These three lists are the instances given to the adapters. The Roundels* events replace
     * their contents in place, and the Index* events flip isAvailable on their items.
     */
    private val pumpRoundels = mutableListOf<RoundelItem>()
    private val productRoundels = mutableListOf<RoundelItem>()
    private val costRoundels = mutableListOf<RoundelItem>()

    private fun observeState() {

        viewModel.sessionLiveData.observe(viewLifecycleOwner) { session ->
            session ?: return@observe

            val pumps = session.pumps
            if (pumps != null) {
                val pumpItems = pumps.map {
                    RoundelItem.PumpRoundel(it.pumpNumber.toString(), it.isAvailable)
                }

                // The pump list starts with one cost roundel showing the default locale's currency
                // symbol, followed by one roundel per pump. For example, pumps 3 and 4 give three
                // items: the symbol, "3" and "4".
                val roundels = (listOf<RoundelItem>(RoundelItem.CostRoundel(FuelAmount(PreAuthOption(Currency.getInstance(Locale.getDefault()).symbol, "", null, false, 0, false, false)))) + pumpItems)
                Logger.debug("pumps ${roundels.size}")
                pumpAdapter.updateItems(roundels)
                // The presenter gets the same list the adapter shows, so the indexes it receives
                // from clicks and scrolls line up with these items.
                viewModel.pumpRoundels = roundels
            }

            // Products come only from the first pump. With no pumps or no products, the product
            // list is emptied.
            val products = session.pumps?.firstOrNull()?.products
            val productItems = if (session.pumps != null && products != null) {
                products.map {
                    RoundelItem.FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName)
                }
            } else {
                emptyList()
            }
            productAdapter.updateItems(productItems)
            viewModel.fuelRoundels = productItems

            // The presenter builds the cost roundels from the session's pre-auth options, and the
            // same list goes to both the adapter and the presenter.
            val costItems = viewModel.buildCostRoundels(session.preAuthOptions)
            costAdapter.updateItems(costItems)
            viewModel.costRoundels = costItems

            // This runs after all three lists are handed over, so the presenter refreshes against
            // a matching set.
            viewModel.refreshSelectionState()
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            Logger.debug("liveEvents $event")
            when (event) {
                is PumpSelectionEvent.RoundelsReady -> {
                    // Clearing and refilling keeps the list instance the adapter was built with,
                    // rather than swapping in a new one.
                    pumpRoundels.clear()
                    pumpRoundels.addAll(event.roundels)
                    pumpAdapter.updateItems(pumpRoundels)
                    pumpAdapter.notifyDataSetChanged()
                }
                is PumpSelectionEvent.RoundelsLoaded -> {
                    productRoundels.clear()
                    productRoundels.addAll(event.fuelRoundels)
                    productAdapter.updateItems(productRoundels)
                    productAdapter.notifyDataSetChanged()
                }
                is PumpSelectionEvent.RoundelsPending -> {
                    costRoundels.clear()
                    costRoundels.addAll(event.roundels)
                    costAdapter.updateItems(costRoundels)
                    costAdapter.notifyDataSetChanged()
                }
                is PumpSelectionEvent.Initial -> {
                    // Initial disables the confirm button by removing its listener, greying its
                    // text and making it non-clickable.
                    with(binding.confirmButton) {
                        setOnClickListener(null)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.button_disabled_text))
                        isClickable = false
                    }
                }
                is PumpSelectionEvent.Loading -> {
                    // Loading undoes the Initial state and restores the same click handler that
                    // onCreateView set.
                    with(binding.confirmButton) {
                        setOnClickListener { viewModel.onContinueClicked() }
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.button_enabled_text))
                        isClickable = true
                    }
                }
                is PumpSelectionEvent.PaymentMethodSelected -> {
                    findNavController().navigate(R.id.actionPayment)
                }
                is PumpSelectionEvent.PositionSelected -> {
                    // The three position events each scroll a different list: cost, product and
                    // pump in turn.
                    binding.firstRoundelList.setScrollProgress(event.position)
                }
                is PumpSelectionEvent.PositionChanged -> {
                    binding.secondRoundelList.setScrollProgress(event.position)
                }
                is PumpSelectionEvent.PositionScrolled -> {
                    binding.thirdRoundelList.setScrollProgress(event.position)
                }
                is PumpSelectionEvent.Confirmed -> {
                    binding.confirmButton.setText(R.string.confirm_label)
                    // The tooltip is attempted only once the confirm label is shown.
                    showTooltip()
                }
                is PumpSelectionEvent.Cancelled -> {
                    binding.confirmButton.setText(R.string.cancel_label)
                }
                is PumpSelectionEvent.Unavailable -> {
                    Logger.debug("start FenbeNexAAChoiceActivity")
                    findNavController().navigate(R.id.actionAaChoice)
                }
                is PumpSelectionEvent.Retry -> {
                    // The dialog is kept in confirmDialog so onDestroyView can close it; its first
                    // callback dismisses that stored dialog.
                    val dialog = ConfirmDialog(
                        requireContext(),
                        { confirmDialog?.dismiss() },
                        { PumpSelectionEvent.Empty }
                    )
                    dialog.show()
                    confirmDialog = dialog
                }
                is PumpSelectionEvent.FuelAmountEntered -> {
                    // Any open pre-auth dialog is dismissed first, so only one shows and its
                    // message carries the current fuel amount.
                    preAuthDialog?.dismiss()
                    preAuthDialog = BasicDialog(requireContext(), DialogModel.Basic(
                        title = resource(R.string.pre_auth_title),
                        message = literal(String.format(resources.getString(R.string.pre_auth_dialog_message), event.fuelAmount)),
                        icon = R.drawable.pre_auth_dialog_icon,
                        positiveButton = DialogModel.Button(resource(R.string.pre_auth_dialog_confirm)) {
                            viewModel.onAmountConfirmed()
                            true
                        },
                        negativeButton = DialogModel.Button(resource(R.string.cancel)) {
                            viewModel.onPreAuthCancelled()
                            true
                        },
                    ))
                    preAuthDialog?.show()
                }
                is PumpSelectionEvent.SyvalioAvailable -> {
                    binding.rootLayout.background = ResourcesCompat.getDrawable(resources, R.drawable.syvalio_background, requireActivity().theme)
                }
                is PumpSelectionEvent.IndexSelected -> {
                    // Only the item at the given index is marked available. For example, index 2
                    // of four items gives false, false, true, false; the list is then centred on
                    // it and redrawn.
                    costRoundels.forEachIndexed { i, item -> item.isAvailable = i == event.index }
                    binding.firstRoundelList.selectPosition(event.index)
                    binding.firstRoundelList.adapter?.notifyDataSetChanged()
                }
                is PumpSelectionEvent.IndexChanged -> {
                    productRoundels.forEachIndexed { i, item -> item.isAvailable = i == event.index }
                    binding.secondRoundelList.selectPosition(event.index)
                    binding.secondRoundelList.adapter?.notifyDataSetChanged()
                }
                is PumpSelectionEvent.IndexHighlighted -> {
                    pumpRoundels.forEachIndexed { i, item -> item.isAvailable = i == event.index }
                    binding.thirdRoundelList.selectPosition(event.index)
                    binding.thirdRoundelList.adapter?.notifyDataSetChanged()
                }
                is PumpSelectionEvent.AmountLimit -> {
                    // The null check stops repeated AmountLimit events from stacking dialogs;
                    // later events just show the existing one again.
                    if (fillDialog == null) {
                        fillDialog = BasicDialog(
                            requireContext(), DialogModel.Basic(
                                title = literal(getText(R.string.title_fill_dialog)),
                                message = literal(String.format(resources.getString(R.string.fill_dialog), event.amountAllowed)),
                                positiveButton = DialogModel.Button(resource(R.string.ok)) {
                                    viewModel.onUseSuggestedAmount()
                                    true
                                }
                            )
                        )
                    }
                    fillDialog?.show()
                }
                is PumpSelectionEvent.MessageShown -> {
                    // Like the fill dialog, this is created once and shown again on later events.
                    if (messageDialog == null) {
                        messageDialog =
                            BasicDialog(requireContext(), DialogModel.Basic(resource(R.string.message_title),
                                literal(event.message),
                                icon = R.drawable.ic_app_view_receipt,
                                positiveButton = DialogModel.Button(resource(R.string.ok)) {
                                    viewModel.onMessageAcknowledged()
                                    true
                                },
                            )
                        )
                    }
                    messageDialog?.show()

                }
                is PumpSelectionEvent.SyvalioActionRequested -> {
                    findNavController().navigate(R.id.actionSyvalio)
                }
                is PumpSelectionEvent.SyvalioActionConfirmed -> {
                    findNavController().navigate(R.id.actionSyvalioConfirmed)
                }
                is PumpSelectionEvent.NameEntered -> {
                    binding.titleText.text = String.format(resources.getString(R.string.tv_pap_hello), event.name)
                }
                is PumpSelectionEvent.Empty -> requireActivity().finish()
                is PumpSelectionEvent.Dismissed -> {
                    // The help screen opens with a fixed code for pay-at-pump options.
                    val intent = Intent(requireContext(), HelpActivity::class.java)
                    intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_OPTIONS)
                    startActivity(intent)
                }
                is PumpSelectionEvent.Refreshing -> {
                    // Navigation happens only when a session value is already present.
                    viewModel.sessionLiveData.value?.let {
                        findNavController().navigate(R.id.actionRefresh)
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Anchors the tooltip to the first pump-list item, which is the leading cost roundel. If that
     * item has no view yet, only a log line is written.
     */
    private fun showTooltip() {
        Logger.debug("showTooltip")
        val focusChild = binding.thirdRoundelList.layoutManager?.findViewByPosition(0)
        if (focusChild != null) {
            val viewTreeObserver = focusChild.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before doing anything, so this runs on a single
                    // layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The stored flag gates the tooltip, and it is cleared after showing so later
                    // calls skip it.
                    if (AppDependencies.create().localStore.shouldShowTooltip) {
                        tooltip = Tooltip.TooltipBuilder(requireContext())
                            .anchor(focusChild)
                            .arrowOffset(UiHelper.dpToPx(16f))
                            .gravity(Gravity.TOP)
                            .pointerVisible(true)
                            .backgroundColor(ContextCompat.getColor(requireContext(), R.color.tooltip_background))
                            .arrowColor(ContextCompat.getColor(requireContext(), R.color.tooltip_background))
                            .textColor(ContextCompat.getColor(requireContext(), R.color.tooltip_text_color))
                            .text(resources.getString(R.string.tooltip_text))
                            .cancelable(true)
                            .dismissOnTouch(true)
                            .build()
                        tooltip?.show()
                        AppDependencies.create().localStore.shouldShowTooltip = false
                    }
                }
            })
        } else {
            Logger.debug("showTooltip focus is null")
        }
    }

    override fun onPause() {
        super.onPause()
        // Close the pre-auth, fill and message dialogs and the tooltip that may be showing here,
        // so none is left open over the window.
        preAuthDialog?.dismiss()
        fillDialog?.dismiss()
        messageDialog?.dismiss()
        tooltip?.dismiss()
    }

    /**
     * The retry dialog is dismissed and cleared before the view goes, so a recreated view starts
     * without it.
     */
    override fun onDestroyView() {
        confirmDialog?.dismiss()
        confirmDialog = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's own state is written into the same bundle after the fragment's state.
        viewModel.saveState(outState)
    }
}

/*
 * Shows the screen after a fuel payment and renders whatever states its view model emits. The
 * fragment builds that view model from two things: the session held by the activity-scoped pumping
 * view model, and a repository injected through Koin. onCreateView inflates the layout, wires the
 * buttons to view-model calls and starts observing; onViewCreated then asks the view model to load
 * the screen. Each state either fills in the summary (volume, cost, promotion, optional coffee
 * order and a blurred amount), changes the background, shows a dialog or opens another activity.
 * The two dialogs are kept in fields so they can be dismissed when the fragment is destroyed.
 */
package com.bp.bpmenz.fenbenex.complete

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.base.ErrorHandlingFragment
import app.ixbetro.StringListAdapter
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicCompleteScreen
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.fenbenex.transactions.SyvalioTransactionDetails
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.transactions.TransactionsActivity
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptActivity
import app.common.hide
import app.common.literal
import app.common.resource
import app.common.setClickListener
import app.common.show
import app.databinding.FuelGaugeLayoutBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import app.format.AmountFormat
import app.format.CentsFormat
import app.format.NegativeCentsFormat
import app.ordering.presentation.DiscountAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.promotion.PromotionCardView
import app.fenbenex.FenbeNexRepository
import res.R
import app.spans.BlurSpan

/**
 * Owns no payment logic itself; it forwards button presses to the view model and reacts to its
 * states.
 */
class FenbeNexCompleteFragment : ErrorHandlingFragment() {

    /**
     * Set in onCreateView; every state handler and click callback reads it, so touching it before
     * the view is inflated throws.
     */
    private lateinit var binding: FuelGaugeLayoutBinding

    /**
     * The cents formatter is reused for the fuel cost and for the amount blurred in the caption;
     * the volume formatter is used only for the fuel amount.
     */
    private val centsFormatter = AmountFormat.create(AmountFormat.FormatStyle.CENTS)
    private val volumeFormatter = AmountFormat.create(AmountFormat.FormatStyle.VOLUME)

    /**
     * Shared with the hosting activity, which is how this screen reaches the session created while
     * pumping.
     */
    private val pumpingViewModel by activityViewModel<FenbeNexPumpingViewModel>()

    private val sessionManager by inject<FenbeNexRepository>()

    /**
     * Built on first access, and the first access is in observeUiState during onCreateView. The
     * session must already be set on the pumping view model by then, or the non-null assertion
     * throws.
     */
    private val viewModel by lazy {
        FenbeNexCompleteViewModelImpl(
            fenbeNexRepository = sessionManager,
            session = pumpingViewModel.session!!,
        )
    }

    /**
     * Fills the caption from the details. A null details object shows the no-details text. For
     * ACCUMULATE or REDEEM with an amount present, the formatted amount is put into the matching
     * format string and blurred.
     */
    private fun showSyvalioDetails(aasfDetails: SyvalioTransactionDetails?) {
        aasfDetails ?: run {
            binding.captionLabel.setText(R.string.noDetailsText)
            return
        }
        val syvalioAction = aasfDetails.syvalioAction
        val value: String?
        var argument = ""
        // The offset where the blur starts in the formatted message. It is fixed per action, not
        // searched for in the text, so it must match where the amount lands in that format string.
        var textStartIndex = 0
        when (syvalioAction) {
            "ACCUMULATE" -> when (val balance = aasfDetails.balance) {
                null -> {
                    value = null
                    textStartIndex = 0
                }
                else -> {
                    value = getString(R.string.accumulateFormat)
                    argument = centsFormatter.format(balance.toFloat())
                    textStartIndex = 47
                }
            }
            "REDEEM" -> when (val savings = aasfDetails.savings) {
                null -> {
                    value = null
                    textStartIndex = 0
                }
                else -> {
                    value = getString(R.string.redeemFormat)
                    argument = centsFormatter.format(savings.toFloat())
                    textStartIndex = 17
                }
            }
            else -> {
                // Any other action has no amount to show, so the caption is left unchanged.
                value = null
            }
        }
        // A missing balance or savings, or another action, returns here and leaves the caption
        // unchanged, unlike a null details object, which sets the no-details text.
        if (value == null) {
            return
        }
        // The formatted amount is substituted into the chosen resource string; argument stays
        // empty only on paths that have already returned.
        val messageString = String.format(value, argument)
        val span = SpannableStringBuilder(messageString)
        // Blurs the formatted amount inside the message
        val blurSpan = BlurSpan(context)
        // The blurred range runs from the fixed offset for the length of the amount. For REDEEM
        // with a formatted amount six characters long, it covers characters 17 to 23.
        span.setSpan(blurSpan, textStartIndex, textStartIndex + argument.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.captionLabel.text = span
    }

    /**
     * Created on the first ShowNotice and reused afterwards, so repeated notices show the same
     * dialog instead of stacking new ones.
     */
    private var errorDialog: BasicDialog? = null
    /**
     * Replaced on every ShowPromo; only the latest one is kept for dismissal in onDestroy.
     */
    private var pendingDialog: BasicDialog? = null

    /**
     * Handles one state at a time. Several states start activities, and only Empty also finishes
     * the host activity.
     */
    private fun observeUiState() {
        viewModel.events.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is FenbeNexCompleteState.Skipped -> {
                    // Unlike Empty, this opens the transactions screen without finishing the
                    // current activity.
                    startActivity(TransactionsActivity.createIntent(requireContext()))
                }
                is FenbeNexCompleteState.Empty -> {
                    startActivity(DashboardActivity.createIntent(requireContext()))
                    requireActivity().finish()
                }
                is FenbeNexCompleteState.ShowNotice -> {
                    if (errorDialog == null) {
                        context?.let { context ->
                            val dialogModel = DialogModel.Basic(
                                title = literal(getText(R.string.errorDialogTitle)),
                                text = literal(getText(R.string.errorDialogBody)),
                                primary = DialogModel.ButtonSpec(resource(R.string.errorDialogButton)) { true },
                                icon = R.drawable.errorIcon,
                                style = DialogModel.DialogStyle.Red,
                            )
                            errorDialog = BasicDialog(context, dialogModel)
                        }
                    }
                    errorDialog!!.show()
                }
                is FenbeNexCompleteState.Refresh -> {
                    // Tries the store app first; if no activity can handle that link, the catch
                    // opens the store's web page instead.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.bp.bpmenz"),
                            ),
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.bp.bpmenz",
                                ),
                            ),
                        )
                    }
                }
                is FenbeNexCompleteState.ShowUserTransaction -> {
                    // context is null once the fragment is detached, in which case nothing is
                    // opened.
                    val appContext = context
                    if (appContext != null) {
                        val intent = FenbeNexTransactionReceiptActivity.createIntent(
                            appContext,
                            uiState.user,
                            uiState.transactionId,
                            uiState.showEmail,
                        )
                        // createIntent can return null, and then no receipt screen is started.
                        if (intent != null) {
                            startActivity(intent)
                        }
                    }
                }
                is FenbeNexCompleteState.ShowSummary -> {
                    // The summary state carries its data in a FuelPaymentState, whose two subtypes
                    // choose the layout below.
                    val viewmodel = uiState.viewmodel
                    showSyvalioDetails(viewmodel.aasfDetails)
                    binding.subtitleView.text = volumeFormatter.format(viewmodel.fuelAmount)
                    binding.valueView.text = centsFormatter.format(viewmodel.fuelCost)
                    when (val promotion = viewmodel.promotion) {
                        // With a promotion, the gauge is hidden and a card for it is added to the
                        // promotion space; without one, the promotion space itself is hidden.
                        null -> binding.promotionSpace.hide()
                        else -> {
                            binding.ivGauge.hide()
                            binding.promotionSpace.addView(
                                PromotionCardView(requireContext()).bind(promotion),
                            )
                        }
                    }
                    when (viewmodel) {
                        is FuelPaymentState.HasPelneRo -> {
                            // The coffee branch switches the details colour, shows both coffee
                            // view groups and fills two lists: discounts and information text.
                            binding.detailsLayout.setBackgroundColor(
                                ContextCompat.getColor(requireContext(), R.color.coffeeBackground),
                            )
                            binding.coffeeViews.show()
                            binding.bottomContainerCoffeeViews.show()
                            binding.btnViewReceipt.setText(R.string.viewReceiptCoffeeText)

                            val pelneRoSummary = viewmodel.pelneRoSummary
                            binding.listView.adapter = DiscountAdapter(
                                items = pelneRoSummary.discounts,
                                formatter = NegativeCentsFormat(),
                                rightPadding = R.dimen.discountTextSize,
                            )
                            binding.secondListView.adapter = StringListAdapter(
                                mItems = pelneRoSummary.informationText,
                                textColourOverride = R.color.informationTextColor,
                            )
                            // The coffee total uses its own CentsFormat instance rather than the
                            // shared cents formatter.
                            binding.unitLabel.text =
                                CentsFormat().format(pelneRoSummary.totalPrice)
                            binding.titleLabel.text =
                                pelneRoSummary.coffeeNamesText

                            // The discount list is hidden when there are no discounts, so an empty
                            // list takes no space.
                            binding.listView.visibility = when (pelneRoSummary.discounts.isEmpty()) {
                                true -> View.GONE
                                false -> View.VISIBLE
                            }
                        }
                        is FuelPaymentState.NoPelneRo -> {
                            binding.detailsLayout.setBackgroundColor(
                                ContextCompat.getColor(requireContext(), R.color.noCoffeeBackground),
                            )
                            binding.coffeeViews.hide()
                            binding.bottomContainerCoffeeViews.hide()
                            binding.btnViewReceipt.setText(R.string.viewReceiptNoCoffeeText)

                            // Without coffee, the gauge is set to a fixed height from resources;
                            // the coffee branch leaves its height as laid out.
                            val params = binding.ivGauge.layoutParams
                            params.height = resources.getDimension(R.dimen.gaugeHeight).toInt()
                            binding.ivGauge.layoutParams = params
                        }
                    }
                }
                is FenbeNexCompleteState.HelpRequested -> {
                    val helpIntent = Intent(context, HelpActivity::class.java)
                    // The help screen reads the code from this extra key, so both sides must use
                    // the same key string.
                    helpIntent.putExtra("EXTRA_HELP_CODE", uiState.helpCode)
                    startActivity(helpIntent)
                }
                is FenbeNexCompleteState.ShowSurvey -> {
                    // Only the root background changes; no survey content is added here.
                    binding.root.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.surveyBackground,
                        context?.theme,
                    )
                }
                is FenbeNexCompleteState.ShowPromo -> {
                    // Both buttons report the user's choice back to the view model, and each
                    // callback returns true.
                    val dialogModel = DialogModel.Basic(
                        title = resource(R.string.paymentDialogTitle),
                        text = resource(R.string.confirmPaymentText),
                        primary = DialogModel.ButtonSpec(resource(R.string.confirmPaymentText)) {
                            viewModel.callToReviewRateClicked()
                            true
                        },
                        secondary = DialogModel.ButtonSpec(resource(R.string.cancelPaymentText)) {
                            viewModel.callToReviewDismissClicked()
                            true
                        },
                        icon = R.drawable.reviewIcon,
                    )
                    // Not cancelable, so the dialog cannot be dismissed by the back key or an
                    // outside tap, only through its buttons.
                    pendingDialog = BasicDialog(requireContext(), dialogModel).apply {
                        setCancelable(false)
                        show()
                    }
                }
                is FenbeNexCompleteState.ReviewDone -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The screen is reported to analytics each time the view is created, not only once per
        // fragment.
        val analytics = AppDependencies.instance.analytics
        analytics.setCurrentScreen(requireActivity(), PicCompleteScreen)
        binding = FuelGaugeLayoutBinding.inflate(inflater)
        // The action bar's action opens help through the view model rather than directly.
        binding.actionBar.setActionCallback { viewModel.showHelp() }
        binding.actionBar.setShowBackButton(true)
        binding.btnDone.setClickListener { viewModel.onDoneClicked() }
        binding.btnViewReceipt.setClickListener { viewModel.onEmailReceiptClicked() }
        // Starts the gauge animation as soon as the view is inflated, before any state arrives.
        binding.ivGauge.tiltRight()
        binding.ivGauge.startWobble()
        // The observer is tied to the view lifecycle, so it is removed with the view.
        observeUiState()

        return binding.root
    }

    /**
     * Dialogs are dismissed when the fragment is destroyed, not when its view is, so they can
     * outlive a view that is being recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed here.
        errorDialog?.dismiss()
        pendingDialog?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the view model write its own state into the bundle; this also creates the view
        // model if it was never accessed.
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallows back presses while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        // Called after onCreateView has registered the observer, so the states that loading
        // produces reach the handlers above.
        viewModel.loadScreen()
    }

    companion object
}

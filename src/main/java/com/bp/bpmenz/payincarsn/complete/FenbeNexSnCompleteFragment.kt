/*
 * Shows the screen after fueling finishes. It takes the session and transaction result from the
 * pumping view model shared across the activity and passes them to a controller. It then draws
 * each state the controller emits into the pump layout. Taps on the action bar and the two buttons
 * go to the controller. Its answering states fill in litres, price and an optional promotion, or
 * open the dashboard, store page, help or receipt, or show a review dialog. Back presses are
 * ignored while the view exists.
 */
package com.bp.bpmenz.payincarsn.complete

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.base.ErrorHandlingFragment
import app.common.resource
import app.common.setClickListener
import app.common.hide
import app.databinding.PumpBinding
import app.format.AmountFormat
import app.garbetra.api.GarbeTraRepository
import app.promotion.PromotionCardView
import res.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicCompleteScreen
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel
import com.bp.bpmenz.transactions.fuel.picsnreceipt.FenbeNexSnTransactionReceiptActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FenbeNexSnCompleteFragment : ErrorHandlingFragment() {

    // region Members
    private val tracker: GarbeTraRepository by inject()
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: PumpBinding
    private var dialog: BasicDialog? = null
    /**
     * Holds the review dialog so onDestroyView can dismiss it along with the view.
     */
    private var confirmDialog: BasicDialog? = null
    /**
     * Scoped to the activity, so this is the same instance the pumping step filled in.
     */
    private val pumpingViewModel: FenbeNexSnPumpingViewModel by activityViewModel()
    private val controller by lazy {
        // First touched by observeEvents inside onCreateView, so the session must already be set
        // by then; a null currentSession throws NullPointerException here.
        FenbeNexSnCompleteViewModelImpl(tracker, pumpingViewModel.currentSession!!, pumpingViewModel.transactionResult)
    }
    private val centsFormatter = AmountFormat.create(AmountFormat.FormatStyle.CENTS)
    private val volumeFormatter = AmountFormat.create(AmountFormat.FormatStyle.VOLUME)
    // endregion

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppDependencies.instance.analytics.setCurrentScreen(requireActivity(), PicCompleteScreen)
        // Binding
        binding = PumpBinding.inflate(inflater)
        // The action bar's action goes to the controller's help handling.
        binding.actionBar.setActionCallback { onCompleteClicked() }
        binding.actionBar.setShowBackButton(false)
        binding.payButton.setClickListener { controller.onCloseClicked() }
        binding.cancelButton.setClickListener { controller.showReceipt() }

        // Elements
        binding.fuelGauge.nudgeRight()
        binding.fuelGauge.startWobble()

        // Runs after the click listeners are set. Being bound to viewLifecycleOwner, the observer
        // stops when the view is destroyed and registers again for each new view.
        observeEvents()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both dialogs are dismissed with the view.
        dialog?.dismiss()
        confirmDialog?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the controller write its own state into the same bundle.
        controller.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow back presses while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        bindPumpSelections()
        // Called after observeEvents has registered, so states emitted from here on reach
        // bindUiEvent.
        controller.start()
    }
    // endregion

    // region Events
    private fun observeEvents() = controller.events.observe(viewLifecycleOwner) { bindUiEvent(it) }

    private fun onCompleteClicked() = controller.onHelpClicked()
    // endregion

    // region Private functions
    private fun bindUiEvent(uiEvent: FenbeNexSnCompleteState) {
        when (uiEvent) {
            is FenbeNexSnCompleteState.Content -> {
                val viewModel = uiEvent.viewmodel
                binding.statusText.text = viewModel.getMessage()
                binding.litresText.text = volumeFormatter.format(viewModel.getFuelAmount())
                binding.priceText.text = centsFormatter.format(viewModel.getFuelCost())
                // With a promotion, the gauge is hidden and a promotion card is added to the
                // container; without one, the container itself is hidden.
                if (viewModel.getPromotion() != null) {
                    binding.fuelGauge.hide()
                    binding.container.addView(PromotionCardView(requireContext()).bind(viewModel.getPromotion()!!))
                } else {
                    binding.container.hide()
                }
                // Only the FenbeNexSummaryImpl variant relabels the receipt button and resizes the
                // gauge; other summaries keep the layout defaults.
                if (viewModel is FenbeNexSnSummary.NoPelneRoViewModel) {
                    // For this summary type the receipt button gets a new label. The gauge height
                    // is set from a dimension resource, and layoutParams is reassigned so the new
                    // height takes effect.
                    binding.cancelButton.setText(R.string.receiptSubject)
                    val layoutParams = binding.fuelGauge.layoutParams
                    layoutParams.height = resources.getDimension(R.dimen.gaugeHeight).toInt()
                    binding.fuelGauge.layoutParams = layoutParams
                }
            }
            is FenbeNexSnCompleteState.Idle -> {
                // The dashboard opens and this activity finishes, so it is not left on the back
                // stack.
                startActivity(DashboardActivity.createIntent(requireContext()))
                requireActivity().finish()
            }
            is FenbeNexSnCompleteState.Finished -> {
                try {
                    // The market scheme needs an installed store app. If none handles it,
                    // ActivityNotFoundException is caught and the web page for the same id opens
                    // instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bp.bpmenz")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bp.bpmenz")))
                }
            }
            is FenbeNexSnCompleteState.ShowSurvey -> BasicDialog(
                requireContext(),
                DialogModel.Basic(
                    message = resource(R.string.paymentProcessing),
                    title = resource(R.string.helpTitle),
                    icon = R.drawable.dialogIcon,
                    positiveButton = DialogModel.ButtonSpec(resource(R.string.helpTitle)) {
                        // The positive button reports the rating choice to the controller, and the
                        // negative button reports a dismissal.
                        controller.callToReviewRateClicked()
                        true
                    },
                    negativeButton = DialogModel.ButtonSpec(resource(R.string.notPaymentCode)) {
                        controller.callToReviewDismissClicked()
                        true
                    }
                )
            ).apply {
                confirmDialog = this
                // Not cancelable, so the dialog closes only through one of its two buttons.
                setCancelable(false)
                show()
            }
            is FenbeNexSnCompleteState.ShowHelp -> startActivity(Intent(context, HelpActivity::class.java).apply {
                // The help code from the state travels to HelpActivity under this extra key.
                putExtra("EXTRA_HELP_CODE", uiEvent.helpCode)
            })
            is FenbeNexSnCompleteState.Receipt -> context?.let {
                FenbeNexSnTransactionReceiptActivity.createIntent(
                    it,
                    uiEvent.user,
                    uiEvent.transactionId,
                    uiEvent.showEmail
                ).let { intent -> startActivity(intent) }
            }
            else -> Unit
        }
    }

    private fun bindPumpSelections() {
        // Passes null straight to setImages when there is no current session.
        binding.pumpSelections.setImages(pumpingViewModel.currentSession?.fenbeNexSelection)
    }
    // endregion
}

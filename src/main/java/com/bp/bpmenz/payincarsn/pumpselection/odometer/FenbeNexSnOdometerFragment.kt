package com.bp.bpmenz.payincarsn.pumpselection.odometer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.OdometerPicScreen
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectPresenter
import com.bp.bpmenz.payincarsn.views.OdometerView
import app.common.resource
import app.databinding.OdometerBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R

class FenbeNexSnOdometerFragment : ErrorHandlingFragment() {

    private lateinit var binding: OdometerBinding
    private val pumpViewModel by activityViewModel<FenbeNexSnPumpingViewModel>()
    // Shared with the hosting activity
    private val productViewModel by ErrorHandlingFragment.LazyWrapper(
        viewModel<ProductSelectPresenter>(ownerProducer = { requireActivity() })
    )
    private val odometerViewModel by viewModel<OdometerViewModel>()
    private var dialog: BasicDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OdometerBinding.inflate(inflater, container, false)

        binding.actionBar.setBackCallback { odometerViewModel.onBackClicked() }
        binding.actionBar.setActionCallback { odometerViewModel.onHelpClicked() }

        binding.odometer.callback = (object : OdometerView.Callback {
            override fun onSubmit(odometerReading: String?) {
                // The view passes a nullable reading, but a submit is expected to carry one; a
                // null here throws.
                odometerViewModel.onReadingChanged(odometerReading!!)
            }

            override fun onReset() {
                // Skipping refreshes the pump's payment method before the view model decides
                // whether to show the skip dialog.
                pumpViewModel.refreshPaymentMethod()
                odometerViewModel.onSkipClicked()
            }
        })

        observeEvents()

        return binding.root
    }

    private fun observeEvents() {
        odometerViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OdometerEvent.NavigateBackEvent -> findNavController().navigateUp()
                is OdometerEvent.SubmitReadingEvent -> {
                    // Hands the reading to the activity-scoped presenter before leaving, so the
                    // product screen receives it after navigateUp.
                    productViewModel.onOdometerEntered(event.odometerReading)
                    findNavController().navigateUp()
                }
                is OdometerEvent.SkipEvent -> {
                    productViewModel.onPaymentMethodConfirmed()
                    findNavController().navigateUp()
                }
                is OdometerEvent.ShowHelpEvent -> startActivity(
                    Intent(
                        context,
                        HelpActivity::class.java
                    ).also {
                        it.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_ODO_ENTRY)
                    }
                )
                is OdometerEvent.ShowSkipDialogEvent -> {
                    // Closes any dialog from an earlier event first, so that repeated skip or
                    // submit events never stack two dialogs.
                    dialog?.dismiss()
                    dialog = BasicDialog(
                        context = requireContext(),
                        model = DialogModel.Basic(
                            title = resource(R.string.odometer_dialog_title),
                            message = resource(R.string.odometer_dialog_message),
                            icon = R.drawable.ic_odometer_dialog,
                            negativeButton = DialogModel.ButtonSpec(resource(R.string.odometer_dialog_button)) {
                                // The flag chooses the outcome: true confirms the payment method
                                // with no reading, false sends the stored reading on.
                                odometerViewModel.submitReading(event.triggeredBySkipButton)
                                // Returning true lets the dialog close after the button is
                                // pressed.
                                true
                            },
                        )
                    )

                    dialog?.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports this screen to analytics once per fragment creation, not on every view rebuild.
        AppDependencies.container.analytics.setCurrentScreen(requireActivity(), OdometerPicScreen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog with the view so it does not outlive this screen.
        dialog?.dismiss()
    }
}

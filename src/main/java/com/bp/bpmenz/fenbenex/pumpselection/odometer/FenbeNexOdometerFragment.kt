/*
 * Collects an odometer reading in a pump-selection flow and hands the result back to the previous
 * screen. Callbacks from the action bar and the odometer view go to a fragment-scoped
 * OdometerViewModel, which answers through its events stream. The observer turns each event into
 * navigation, a help screen, a call on the activity-scoped ProductSelectPresenter, or a skip
 * dialog. Analytics screen tracking is set once in onCreate. The only mutable state is the binding
 * and the dialog currently shown, which is dismissed before a new one opens and when the view is
 * destroyed.
 */
package com.bp.bpmenz.fenbenex.pumpselection.odometer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.common.resource
import app.databinding.OdometerBinding2
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.OdometerPicScreen
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumpselection.productselect.ProductSelectPresenter
import com.bp.bpmenz.fenbenex.views.OdometerView
import dialogs.BasicDialog
import dialogs.DialogModel
import app.res.DrawableIds
import app.res.StringIds2
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenbeNexOdometerFragment : ErrorHandlingFragment() {

    private lateinit var binding: OdometerBinding2
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity,
     * unlike the fragment-scoped odometerViewModel below.
     */
    private val pumpingViewModel by activityViewModel<FenbeNexPumpingViewModel>()
    private val productSelectViewModel by ErrorHandlingFragment.LazyWrapper(activityViewModel<ProductSelectPresenter>())
    private val odometerViewModel by viewModel<OdometerViewModel>()
    /**
     * Holds the skip dialog currently on screen, if any, so it can be dismissed later.
     */
    private var dialog: BasicDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(
            requireActivity(),
            OdometerPicScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = OdometerBinding2.inflate(inflater, container, false)
        binding.actionBar.setBackCallback {
            odometerViewModel.navigateBack()
        }
        binding.actionBar.setActionCallback {
            odometerViewModel.openHelp()
        }
        binding.odometer.callback = (object : OdometerView.Callback {
            override fun onConfirm(odometerReading: String) {
            odometerViewModel.confirmReading(odometerReading!!)
            }

            // Cancelling first updates the default payment method on the shared pumping view
            // model, then asks for the skip dialog.
            override fun onCancel() {
            pumpingViewModel.updateDefaultPaymentMethod()
            odometerViewModel.showSkipDialog()
            }
        })
        observeEvents()
        return binding.root
    }

    private fun observeEvents() {
        // Observes with the view's lifecycle as owner, so events are delivered for the view's
        // lifetime rather than the fragment's.
        odometerViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is OdometerEvent.NavigateBack -> findNavController().navigateUp()
                is OdometerEvent.OpenHelp -> {
                    val intent = Intent(context, HelpActivity::class.java)
                    intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_ODO_ENTRY)
                    startActivity(intent)
                }
                is OdometerEvent.Confirm -> {
                    // The reading reaches the shared presenter before navigating up, so the screen
                    // returned to already has it.
                    productSelectViewModel.onOdometerEntered(it.odometerReading)
                    findNavController().navigateUp()
                }
                is OdometerEvent.Skip -> {
                    // Skipping acknowledges the payment method instead of passing any reading.
                    productSelectViewModel.onPaymentMethodAcknowledged()
                    findNavController().navigateUp()
                }
                is OdometerEvent.ShowSkipDialog -> {
                    // Dismisses any earlier dialog so repeated ShowSkipDialog events leave only
                    // one on screen.
                    dialog?.dismiss()
                    dialog = BasicDialog(
                        context = requireContext(),
                        model = DialogModel.Basic(
                            title = resource(StringIds2.odometerDialogTitle),
                            body = resource(StringIds2.odometerDialogBody),
                            icon = DrawableIds.odometerDialogIcon,
                            neutral = DialogModel.ButtonSpec(resource(StringIds2.odometerDialogButton)) {
                                odometerViewModel.startingConfirmReading(it.triggeredBySkipButton)
                                true
                            },
                        ),
                    ).apply { show() }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog together with the view so it does not outlive the view it was shown
        // for.
        dialog?.dismiss()
    }
}

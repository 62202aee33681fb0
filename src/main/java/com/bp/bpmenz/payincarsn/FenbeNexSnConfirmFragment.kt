/*
 * Confirmation screen shown before a pump session is authorised. onCreateView reads the
 * activity-scoped pumping view model (session, uber tier, lockup offer and guest info) to choose
 * which header, promotion and sections show, then wires the submit button. Submitting disables the
 * button and either moves to the passcode screen or calls submitAuthorisation directly. Failures
 * come back through onAuthorisationFailed and end in handleResponse, which either re-enables the
 * button or ends the flow. The action bar listener is only registered between onResume and
 * onPause.
 */
package com.bp.bpmenz.payincarsn

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.NoPasscodePicScreen
import com.bp.bpmenz.app.FenbeNexLetsGoEvent
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.uber.Tier
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel
import app.databinding.MainScreenBinding
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.res.ResourceIds
import app.ui.MarkdownBindings

class FenbeNexSnConfirmFragment : FenbeNexSnAuthorisationFragment(), ActionBarView.ActionListener {

    private lateinit var binding: MainScreenBinding

    /**
     * activityViewModel shares one instance across the activity, so session data set on earlier
     * screens is readable here.
     */
    private val sessionViewModel: FenbeNexSnPumpingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppDependencies.getDependencies().analytics.setCurrentScreen(requireActivity(), NoPasscodePicScreen)

        binding = MainScreenBinding.inflate(inflater)

        sessionViewModel.currentSession?.fenbeNexSelection?.let {
            binding.pumpSelections.setImages(it)
        }

        // With no site name, the whole header is hidden rather than showing an empty title.
        sessionViewModel.currentSession?.site?.siteName?.let {
            binding.includedHeader.titleText.text = it
        } ?: run {
            binding.includedHeader.root.visibility = View.GONE
        }

        sessionViewModel.uberInPic?.let {
            Logger.log("get uber")
            binding.promotionView.setUberTier(Tier(it.name, it.image, ""))
            binding.promotionView.visibility = View.VISIBLE
        } ?: run {
            Logger.log("No uber")
            binding.promotionView.visibility = View.GONE
        }

        binding.actionBar.setShowActionButton(false)

        // A lockup offer replaces section one with section two, whose terms links open in an
        // external viewer and whose billboard shows the cents-per-litre discount.
        sessionViewModel.lockup?.let {
            binding.sectionOne.visibility = View.GONE
            binding.sectionTwo.visibility = View.VISIBLE
            MarkdownBindings.setMarkdownWithAction(binding.tvTermsAndConditions, it.termsAndConditions) { linkUrl ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
            }
            binding.billboard.setCents(it.cplDiscount)
        } ?: run { binding.sectionTwo.visibility = View.GONE }

        // This runs after the lockup check, so a guest with a lockup sees sections two and three
        // together, and section one stays hidden in either case.
        if (sessionViewModel.guestInfo?.isGuest == true) {
            binding.sectionOne.visibility = View.GONE
            binding.sectionThree.visibility = View.VISIBLE
            sessionViewModel.guestInfo?.termsAndConditions?.let {
                MarkdownBindings.setMarkdownWithAction(binding.tvGuestInfoTermsAndConditions, it) { linkUrl ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
                }
            }
        } else {
            binding.sectionThree.visibility = View.GONE
        }

        bindSubmitButton()

        return binding.root
    }

    /**
     * Checks run in order: other errors first, then retryable codes, and only then a generic
     * dialog whose dismissal still routes through handleResponse.
     */
    override fun onAuthorisationFailed(error: BaseResponse) {
        if (hasOtherError(error)) {
            handleResponse(error)
        } else if (hasRetryableCode(error)) {
            handleRetryableError(error)
        } else {
            showErrorDialog(error, null, null, null, null) { dialog -> dismissErrorDialog(error, dialog) }
        }
    }

    /**
     * Closing the dialog sends the same error into handleResponse, so the button is re-enabled or
     * the flow ends.
     */
    private fun dismissErrorDialog(error: BaseResponse, dialog: DialogInterface) {
        handleResponse(error)
    }

    /**
     * Blocks repeat taps while an authorisation is in flight; only handleResponse turns it back
     * on, and only for a non-blocking error.
     */
    private fun disableButton() {
        binding.actionButton.setClickable(false)
    }

    private fun enableButton() {
        binding.actionButton.setClickable(true)
    }

    private fun bindSubmitButton() {
        binding.actionButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onSubmitClicked(v: View) {
        val analytics = AppDependencies.getDependencies().analytics
        analytics.logEvent(FenbeNexLetsGoEvent)

        disableButton()

        // Users with passcode constraints go to the passcode screen; everyone else is submitted
        // straight away with fixed arguments.
        if (viewModel.mUser.hasPasscodeConstraintsEnabled()) {
            findNavController().navigate(ResourceIds.actionPicAuthorise)
        } else {
            submitAuthorisation("", null, 0)
        }
    }

    override fun onAction() {
        val intent = Intent(requireContext(), HelpActivity::class.java)
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AUTHORISE)
        startActivity(intent)
    }

    /**
     * retry() runs on every call. A null response does nothing more, so the button stays disabled.
     * A blocking error cancels the timeout job, then shows the failure dialog for other errors or
     * finishes the activity. Any non-blocking response re-enables the button.
     */
    protected fun handleResponse(response: BaseResponse?) {
        retry()

        if (null != response) {
            if (hasBlockingError(response)) {
                timeoutJob?.cancel()

                if (hasOtherError(response)) {
                    showFailureDialog()
                } else {
                    finishActivity()
                }
            } else {
                enableButton()
            }
        }
    }

    /**
     * The listener is cleared on pause and set again on resume, so the help action only fires
     * while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setCallback(this)
    }
}

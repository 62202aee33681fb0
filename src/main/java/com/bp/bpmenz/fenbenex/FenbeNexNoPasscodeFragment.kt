/*
 * Confirms a pay-in-car authorisation at a pump that needs no passcode, using the authorisation,
 * loading and error helpers inherited from FenbeNexAuthorisationFragment. onCreateView fills the
 * layout from the view model's session (promo background, pump selection and site name) and from
 * the syvalio action taken from the navigation arguments. Tapping pay logs an analytics event,
 * blocks further clicks and starts authorisation. Errors arrive in onAuthorisationError, which
 * sends them to handleError directly, to the session-expired path, or through an error dialog
 * whose callback then runs handleError. handleError either cancels the timeout job and leaves the
 * screen, or unblocks the button for another try.
 */
package com.bp.bpmenz.fenbenex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import app.databinding.FenbeNexBinding
import navargs.PayInCarNoPasscodeFragmentArgs
import app.res.DrawableIds
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.NoPasscodePicScreen
import com.bp.bpmenz.app.FenbeNexLetsGoEvent
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction

/**
 * Confirmation screen for authorising a transaction for a no passcode pump.
 */
class FenbeNexNoPasscodeFragment : FenbeNexAuthorisationFragment(), ActionBarView.ActionListener {

    private lateinit var choiceConfirmationBinding: FenbeNexBinding

    /**
     * Generated navigation-argument accessor; the fragment's arguments are only read when it is
     * first used.
     */
    private val args: PayInCarNoPasscodeFragmentArgs by navArgs()

    /**
     * Lazy, so the arguments are not read until onCreateView first needs the action and the
     * fragment already has its arguments.
     */
    override val syvalioAction: SyvalioAction by lazy {
        args.syvalioAction
    }

    /*
     * ==============================================================================================
     * Private Methods < >
     * ==============================================================================================
     */

    /**
     * Disable the confirmation button.
     */
    private fun disableConfirmation() {
        // Only clicks are blocked, not the enabled state, so repeated taps cannot start a second
        // authorisation while one is running.
        choiceConfirmationBinding.payButton.isClickable = false
    }

    /**
     * Enable the confirmation button.
     */
    private fun enableConfirmation() {
        choiceConfirmationBinding.payButton.isClickable = true
    }

    /**
     * Set up the click listeners.
     */
    private fun setupConfirmClickListener() {
        choiceConfirmationBinding.payButton.setOnClickListener {
            AppDependencies.factory.get().analytics.logEvent(FenbeNexLetsGoEvent.instance)
            disableConfirmation()
            // Authorises with the fixed arguments this screen uses in place of a passcode; the
            // button stays blocked until handleError unblocks it after a non-cancelable error.
            authorisePayment("", null, 0)
        }
    }

    /*
     * ==============================================================================================
     * Action Listener Callbacks < >
     * ==============================================================================================
     */

    override fun onAction() {
        // Action button clicked
        val intent = Intent(requireContext(), HelpActivity::class.java)
        // Tags the help screen with the authorisation help code, which differs from the code used
        // on the incomplete screen.
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AUTHORISE)
        startActivity(intent)
    }

    /*
     * ==============================================================================================
     * Protected and Private Methods < >
     * ==============================================================================================
     */

    /**
     * Handle an error response.
     *
     * @param error The error response.
     */
    protected fun handleError(error: BaseResponse) {
        // Loading is hidden first, whatever kind of error arrived.
        hideLoading()

        // No error, return
        if (error == null) {
            return
        }

        // Cancelable error, cancel the running job
        if (isCancelableError(error)) {
            // A cancelable error ends the attempt: after the timeout job is cancelled, a specific
            // error shows the generic message and any other error closes the screen, and in both
            // cases the button stays blocked.
            timeoutJob?.cancel()
            if (isSpecificError(error)) {
                showGenericError()
            } else {
                closeScreen()
            }
        } else {
            // Re-enable the confirmation button
            enableConfirmation()
        }
    }

    /*
     * ==============================================================================================
     * Callbacks < >
     * ==============================================================================================
     */

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppDependencies.factory.get().analytics.setCurrentScreen(
            requireActivity(),
            NoPasscodePicScreen
        )
        choiceConfirmationBinding = FenbeNexBinding.inflate(inflater)
        // Setup promotion background
        val isPromoApplicable = viewModel.session?.isOurShoutPromoApplicable ?: false
        if (isPromoApplicable) {
            choiceConfirmationBinding.relativeTwo.background =
                ResourcesCompat.getDrawable(resources, DrawableIds.promoBackground, null)
        }

        // Add pump selection information
        viewModel.session?.fenbeNexSelection?.let {
            // Skipped when the session or its pump selection is null, leaving the selection view
            // unbound.
            choiceConfirmationBinding.pumpSelections.bindSelection(it, false)
        }
        // Add site name information.
        val siteName: String? = viewModel.session?.site?.siteName
        // A null site name hides the whole site header instead of showing an empty title.
        siteName?.let {
            choiceConfirmationBinding.includedLayout.titleView.text = siteName
        } ?: run {
            choiceConfirmationBinding.includedLayout.root.visibility = View.GONE
        }
        // Setup the syvalio/greenlight section
        when (syvalioAction) {
            SyvalioAction.NONE -> {
                // Nothing to display, remove the view
                choiceConfirmationBinding.contentLayout.visibility = View.GONE
            }
            else -> choiceConfirmationBinding.greenlightText.setText(syvalioAction.textRes)
        }
        choiceConfirmationBinding.actionBar.setShowActionButton(false)
        setupConfirmClickListener()

        return choiceConfirmationBinding.root
    }

    override fun onPause() {
        super.onPause()

        choiceConfirmationBinding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()

        // Registered as the action bar callback only while resumed; onPause clears it again.
        choiceConfirmationBinding.actionBar.setCallback(this)
    }

    /**
     * Call when pump received an error response while authorising a transaction.
     *
     * @param error The error that occurred.
     */
    override fun onAuthorisationError(error: BaseResponse) {
        // Checks run in order, so an error that is both specific and session-expired goes to
        // handleError; any other error shows a dialog whose callback then runs handleError.
        when {
            isSpecificError(error) -> handleError(error)

            isSessionExpiredError(error) -> showSessionExpiredError(error)

            else -> showErrorDialog(error, null, null, null, null) {
                handleError(error)
            }
        }
    }
}

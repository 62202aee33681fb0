/*
 * Drives the authorisation step of an in-car pay session for subclasses that collect a passcode. A
 * subclass calls submitAuthorisation, which fills the view model's current session with the
 * passcode, order id and last known location, starts a 60-second timeout and asks the shared view
 * model to authorise. Results come back through the observer set up in onViewCreated. On success
 * it saves the session, logs the order total and moves to the confirmation screen. On failure it
 * stops the timer and passes a BaseResponse to the subclass's onAuthorisationFailed.
 */
package com.bp.bpmenz.payincarsn

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.common.TextSource
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds2
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexOrderAnalytics
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.payment.SydaRixActivity
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel
import dialogs.BasicDialog
import dialogs.DialogModel
import dialogs.ErrorDialog
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Base fragment for FenbeNex SN payment authorisation.
 * Handles common authorisation logic.
 */
abstract class FenbeNexSnAuthorisationFragment : ErrorHandlingFragment(), ActionBarView.BackCallback {

    protected var pelneRoId: String? = null
    /**
     * Beverage part of the order, stored by submitAuthorisation and added to the session amount
     * when the success event is logged.
     */
    private var beverageTotalCents = 0
    /**
     * At most one timeout job is kept here, because starting a new one cancels the previous one.
     */
    protected var timeoutJob: Job? = null
    /**
     * The dialog shown last, kept so onDestroyView can dismiss it.
     */
    private var errorDialog: Dialog? = null
    private var appHolder: AppDependencies = AppDependencies.create()
    
    // Shared view model
    val viewModel: FenbeNexSnPumpingViewModel by activityViewModel()

    /**
     * Called when authorisation fails.
     */
    abstract fun onAuthorisationFailed(error: BaseResponse)

    /**
     * Navigate to the next screen after successful authorisation.
     */
    private fun navigateToNext() {
        // The current destination must define this action, or the navigation controller throws
        // IllegalArgumentException.
        findNavController().navigate(ResourceIds.action_fenbeNexSNFragment_to_fenbeNexSNConfirmationFragment)
    }

    /**
     * Starts a timer to detect authorization timeout.
     */
    private fun startAuthorisationTimeoutTimer() {
        // Cancelling first stops a second submit from leaving an older timer running.
        timeoutJob?.cancel()
        // Runs in the fragment's lifecycleScope, so the job ends if the fragment is destroyed. If
        // no result cancels it within 60 s, the failure dialog appears.
        timeoutJob = lifecycleScope.launch {
            delay(AUTHORISATION_TIMEOUT_MILLIS)
            showFailureDialog()
        }
    }

    private fun cancelAuthorisationTimeoutTimer() {
        timeoutJob?.cancel()
    }

    fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * A null code gives false. Otherwise the result is true only for the two retryable codes or
     * the payment card code, compared exactly as received.
     */
    protected fun hasRetryableCode(error: BaseResponse): Boolean {
        val code = error.apiError?.code
        return code != null &&
            (code == ApiError.retryableCodeOne ||
               code == ApiError.retryableCodeTwo ||
               code == ApiError.paymentCardCode)
    }

    /**
     * False when the error, its apiError or its code is null. True for either blocking code or the
     * code that hasOtherError matches.
     */
    protected fun hasBlockingError(error: BaseResponse?): Boolean =
        error?.apiError != null &&
            error.apiError?.code != null &&
            (error.apiError?.code == ApiError.blockingCodeOne ||
                error.apiError?.code == ApiError.blockingCodeTwo ||
                hasOtherError(error))

    protected fun hasOtherError(error: BaseResponse): Boolean =
        error.apiError?.code == ApiError.otherErrorCode

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a dialog from outliving the fragment's view and leaking its
        // window.
        errorDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so events reach this observer only while the view is
        // active, and the observer goes away with the view.
        viewModel.events.observe(viewLifecycleOwner) {
            if (it is FenbeNexResult.AuthorizeSuccess) {
                val session = it.result
                AppDependencies.create().analytics.logMessage(
                    "P@P Session ID: ${session.id}"
                )
                AppDependencies.create().analytics.logMessage(
                    "P@P Session Last Status: ${session.status}"
                )

                AppDependencies.create().localStore.saveSession(session)
                // Stops the timeout so the failure dialog does not appear after a successful
                // authorisation.
                timeoutJob?.cancel()
                retry()
                
                // Log P@P transaction total
                try {
                    // Example: a session amount of 2500 plus beverageTotalCents 350 logs 2850, and
                    // a missing amount counts as 0.
                    val totalAmount = viewModel.currentSession?.sessionAuthorization?.amountInCents?.toInt() ?: 0
                    val grandTotal = totalAmount + beverageTotalCents
                    AppDependencies.create().analytics.logEvent(FenbeNexOrderAnalytics.fenbeNexOrderPlacedEvent(totalPriceCents = grandTotal))
                } catch (e: NumberFormatException) {
                    // If converting the amount throws NumberFormatException, the order event is
                    // still logged, with a total of 0.
                    AppDependencies.create().analytics.logEvent(FenbeNexOrderAnalytics.fenbeNexOrderPlacedEvent(totalPriceCents = 0))
                }
                
                navigateToNext()
            } else if (it is FenbeNexResult.AuthorizeFailure) {
                Logger.log("AuthorizeFenbeNexFailure")
                cancelAuthorisationTimeoutTimer()
                val error = it.error
                // Errors that are not a BaseResponse are replaced by a generic network failure, so
                // the subclass always receives a BaseResponse.
                if (error is BaseResponse) {
                    onAuthorisationFailed(error)
                } else {
                    onAuthorisationFailed(BaseResponse.makeNetworkFailedError())
                }
            }
        }
    }

    protected fun showErrorDialog(error: BaseResponse) {
        // Precondition: apiError must be set, because a null one throws here.
        val errorStatus = error.apiError!!
        // Locale.ROOT gives the same upper-case form on every device locale for the matches below.
        val code = errorStatus.code?.uppercase(Locale.ROOT)
        // The extra existing-payment-method button appears only for the two retryable codes, and
        // choosing it closes the activity.
        val existingPaymentMethodButton = when {
            code == ApiError.retryableCodeOne ||
            code == ApiError.retryableCodeTwo -> DialogModel.ButtonSpec(
                TextSource.Resource(StringIds2.existingPaymentMethod, arrayListOf())
            ) {
                finishActivity()
                true
            }

            else -> null
        }

        // The payment card code gets a Close label that finishes the activity. Every other code
        // offers to update the payment method.
        val retryButtonTitle = when {
            code == ApiError.paymentCardCode -> TextSource.Resource(StringIds2.close, arrayListOf())
            else -> TextSource.Resource(StringIds2.updatePaymentMethod, arrayListOf())
        }

        errorDialog = BasicDialog(
            requireContext(),
            DialogModel.Basic(
                TextSource.Literal(errorStatus.message ?: ""),
                TextSource.Literal(errorStatus.title ?: ""),
                DrawableIds.errorIcon,
                0,
                DialogModel.ButtonSpec(retryButtonTitle) {
                    when {
                        code == ApiError.paymentCardCode -> finishActivity()
                        else -> {
                            // Restart this activity in a new task with the payment cards screen on top
                            val intent = requireActivity().intent
                            // NEW_TASK with CLEAR_TASK discards the current task. In
                            // startActivities the last intent ends up on top, so the payment
                            // screen opens above a fresh copy of this activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ContextCompat.startActivities(
                                requireContext(),
                                arrayOf(intent, SydaRixActivity.createIntent(requireContext()))
                            )
                            requireActivity().finish()
                        }
                    }
                    true
                },
                null,
                existingPaymentMethodButton,
                false
            )
        ).apply { show() }
    }

    /**
     * Navigates up when the user taps the back arrow in the action bar.
     */
    override fun onBack() {
        findNavController().navigateUp()
    }

    /**
     * Submits authorisation with the provided passcode and beverage order details.
     */
    protected fun submitAuthorisation(
        passcode: String,
        pelneRoId: String?,
        pelneRoTotalCents: Int,
    ) {
        // With no current session, nothing is submitted and no timer starts.
        val session = viewModel.currentSession
        if (session == null) {
            return
        }

        session.sessionAuthorization?.passcode = passcode
        // The parameter, not the pelneRoId field, is what gets written into the session.
        session.sessionAuthorization?.recentPelneRoId = pelneRoId

        val lng = appHolder.locationProvider.getLastKnownLocation()
        // With no last known location, both coordinates are sent as the string "0".
        session.sessionAuthorization?.latitude = lng?.latitude?.toString() ?: "0"
        session.sessionAuthorization?.longitude = lng?.longitude?.toString() ?: "0"
        
        // The timer starts before the request, so a reply that never arrives still ends in the
        // failure dialog.
        startAuthorisationTimeoutTimer()
        hideLoading()
        
        // Log the selected pump and authorization data
        AppDependencies.create().analytics.logMessage("P@P selection: pump - ${session.sessionAuthorization?.pumpNumber}, productCode - ${session.sessionAuthorization?.productCode}, amount - ${session.sessionAuthorization?.amountInCents}")
        
        session.sessionAuthorization?.let { sessionData ->
            viewModel.authorizeFenbeNex(
                session.id,
                sessionData
            )
            beverageTotalCents = pelneRoTotalCents
        } ?: run {
            // null auth object, log exception and quit session
            AppDependencies.create().analytics.recordException(RuntimeException("Session authorization is null"))
            Logger.d("Session authorization is null")
            // With no authorization object there is nothing to send, so the failure dialog appears
            // at once.
            showFailureDialog()
        }
    }

    protected fun showFailureDialog() {
        retry()
        hideProgress()
        // Both the button callback and the dismiss listener finish the activity, so every way out
        // of this dialog ends the flow.
        errorDialog = ErrorDialog(
            requireContext(),
            BaseResponse.makeNetworkFailedError(),
            resources.getString(StringIds2.authorisationFailed),
            null,
            {
                finishActivity()
            },
            null,
            DialogInterface.OnDismissListener {
                finishActivity()
            }
        )

        errorDialog?.show()
    }

    companion object {
        /**
         * Sixty seconds, the delay before an unanswered authorisation shows the failure dialog.
         */
        private const val AUTHORISATION_TIMEOUT_MILLIS = 60_000L
    }
}

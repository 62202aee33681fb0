/*
 * Authorises a pay-in-car session and reacts to the outcome. A subclass calls authorisePayment,
 * which fills the shared view model's session authorisation with the passcode, location and
 * action. It then starts a timeout and asks the view model to authorise. The result comes back
 * through the view model's events, observed in onViewCreated: success records the session, logs an
 * order event and navigates to pumping; failure cancels the timer and hands a BaseResponse to the
 * subclass. The error helpers build the dialogs that subclasses show, and each of their exits
 * closes or restarts the activity.
 */
package com.bp.bpmenz.fenbenex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.common.TextSource
import app.res.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexOrderAnalytics
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.payment.SydaRixActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult
import dialogs.BasicDialog
import dialogs.DialogModel
import dialogs.ErrorDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

/**
 * Base screen for authorising a pay-in-car session: subclasses supply the syvalio action and how
 * an authorisation error is shown, while this class sends the request, runs a one-minute timeout
 * and moves to the pumping screen on success.
 */
abstract class FenbeNexAuthorisationFragment : ErrorHandlingFragment(),
    ActionBarView.BackListener {

    /**
     * Subclasses pick the action. NONE leaves whatever syvalio action the session already holds.
     */
    abstract val syvalioAction: SyvalioAction
    /**
     * Only this class replaces the job, but subclasses can read it. Each new timer cancels the
     * previous one, so at most one timeout is pending.
     */
    protected var timeoutJob: Job? = null
        private set
    private var pelneRoId: String? = null
    /**
     * Set only once an authorisation request has actually been sent. It is added to the session
     * amount when the order-placed event is logged.
     */
    private var pelneRoTotalCents = 0
    /**
     * Held so onDestroyView can dismiss a dialog from showErrorDialog and it does not stay up once
     * the view is gone.
     */
    private var errorDialog: BasicDialog? = null

    /**
     * Scoped to the activity, so the session and its events are shared with other screens of the
     * same activity.
     */
    val viewModel: FenbeNexPumpingViewModel by activityViewModel()

    /**
     * Used here only for the last known location.
     */
    private var appContainer = AppDependencies.factory.create()

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so results that arrive while the view is destroyed are not
        // delivered to it.
        viewModel.events.observe(viewLifecycleOwner) { result: FenbeNexResult ->
            if (result is FenbeNexResult.AuthorizeFenbeNexSuccess) {
                val session = result.result
                AppDependencies.factory.create().analytics.logMessage(
                    "P@P Session ID: ${session.id}")
                AppDependencies.factory.create().analytics.logMessage(
                    "P@P Session Last Status: ${session.status}")
                AppDependencies.factory.create().localStore.writeFenbeNexSessionResponse(session)
                // The timer is cancelled before navigating, so the one-minute timeout cannot show
                // the generic error after a successful authorisation.
                timeoutJob?.cancel()
                retry()
                try {
                    // A null session, authorisation or amount counts as 0. For example, an amount
                    // of "2500" with pelneRoTotalCents 300 logs 2800, while an amount that does
                    // not parse logs 0 through the catch.
                    val amountInCents =
                        viewModel.session?.sessionAuthorization?.amountInCents?.toInt() ?: 0
                    AppDependencies.factory.create().analytics.logEvent(
                        FenbeNexOrderAnalytics.fenbeNexOrderPlacedEvent(
                            amountInCents + pelneRoTotalCents))
                } catch (exception: NumberFormatException) {
                    AppDependencies.factory.create().analytics.logEvent(
                        FenbeNexOrderAnalytics.fenbeNexOrderPlacedEvent(0))
                }
                navigateToNextScreen()
            } else if (result is FenbeNexResult.AuthorizeFenbeNexFailure) {
                Logger.debug("AuthorizeFenbeNexFailure")
                cancelAuthorisationTimeoutTimer()
                val error = result.error
                // Errors that are not a BaseResponse are replaced by the generic car vehicle
                // error, so onAuthorisationError always receives a BaseResponse.
                if (error is BaseResponse) {
                    onAuthorisationError(error)
                } else {
                    onAuthorisationError(BaseResponse.getGenericCarVehicleError())
                }
            }
        }
    }

    private fun navigateToNextScreen() {
        findNavController().navigate(R.id.action_to_pay_in_car_pumping)
    }

    protected abstract fun onAuthorisationError(error: BaseResponse)

    private fun startAuthorisationTimeoutTimer() {
        timeoutJob?.cancel()
        // Gives up on the authorisation after one minute without an answer
        timeoutJob = lifecycleScope.launch {
            delay(60_000L)
            showGenericError()
        }
    }

    private fun cancelAuthorisationTimeoutTimer() {
        timeoutJob?.cancel()
    }

    fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * Compares the code exactly as received, with no case change.
     */
    protected fun isSessionExpiredError(error: BaseResponse): Boolean {
        val errorMessage = error.apiError?.code
        return errorMessage == ApiError.attempts_left ||
                errorMessage == ApiError.max_attempts_reached ||
                errorMessage == ApiError.customer_not_found
    }

    protected fun isCancelableError(
        error: BaseResponse?
    ): Boolean {
        // A missing error or code gives false. Otherwise forbidden, unauthorized or
        // no_card_registered gives true.
        return error?.apiError?.code != null &&
                (error.apiError?.code in listOf(ApiError.forbidden,
            ApiError.unauthorized) ||
                isSpecificError(error))
    }

    protected fun isSpecificError(error: BaseResponse): Boolean {
        return error.apiError?.code == ApiError.no_card_registered
    }

    protected fun setPelneRoId(pelneRoId: String?) {
        this.pelneRoId = pelneRoId
    }

    override fun onBack() {
        findNavController().popBackStack()
    }

    protected fun authorisePayment(
        passcode: String,
        pelneRoId: String?,
        pelneRoTotalCents: Int
    ) {
        // Without a session nothing happens: no timer starts and no request is sent.
        val session = viewModel.session ?: return
        session.sessionAuthorization?.passcode = passcode
        session.sessionAuthorization?.recentPelneRoId = pelneRoId
        val location = appContainer.locationProvider.getLastKnownLocation()
        // When no location is known, both coordinates are sent as the string "0".
        session.sessionAuthorization?.latitude = location?.latitude?.toString() ?: "0"
        session.sessionAuthorization?.longitude = location?.longitude?.toString() ?: "0"
        // The syvalio action is only set when one applies; otherwise whatever value the session
        // already holds is kept.
        if (syvalioAction != SyvalioAction.NONE) {
            session.sessionAuthorization?.syvalioAction =
                syvalioAction.value.uppercase(Locale.getDefault())
        }
        // Started before the request is sent, so the timeout covers the whole wait for the view
        // model's event.
        startAuthorisationTimeoutTimer()
        hideLoading()
        AppDependencies.factory.create().analytics.logMessage(
            "P@P selection: pump - ${session.sessionAuthorization?.pumpNumber}, productCode -" +
                " ${session.sessionAuthorization?.productCode}, amount -" +
                " ${session.sessionAuthorization?.amountInCents}")
        val authorization = session.sessionAuthorization
        // A missing authorisation never reaches the view model. It is recorded as an exception and
        // the generic error dialog is shown instead.
        if (authorization != null) {
            viewModel.authorizeFenbeNex(session.id, authorization)
            this.pelneRoTotalCents = pelneRoTotalCents
        } else {
            AppDependencies.factory.create().analytics.recordException(RuntimeException(
                "Session authorization is null"))
            Logger.error("Session authorization is null")
            showGenericError()
        }
    }

    protected fun showErrorDialog(error: BaseResponse) {
        // Requires an apiError. A response without one throws here.
        val apiError = error.apiError!!
        val errorMessage = apiError.code?.uppercase(Locale.getDefault())
        // Only the two attempt-limit codes get a second button, which just closes the activity.
        var closeAndOpenPayCardsActSpec: DialogModel.ButtonSpec? = null
        if (errorMessage == ApiError.attempts_left ||
                errorMessage == ApiError.max_attempts_reached) {
            closeAndOpenPayCardsActSpec = DialogModel.ButtonSpec(
                label = TextSource.Resource(R.string.dialog_close, arrayListOf()),
                onClick = {
                    closeScreen()
                    true
                }
            )
        }
        // customer_not_found gets an OK button that closes the activity. Every other code gets a
        // button leading to the payment cards screen.
        var btnText = TextSource.Resource(R.string.go_to_payment_cards, arrayListOf())
        if (errorMessage == ApiError.customer_not_found) {
            btnText = TextSource.Resource(R.string.ok, arrayListOf())
        }
        val positiveBtnActionSpec = DialogModel.ButtonSpec(
            label = btnText,
            onClick = {
                val activity = requireActivity()
                val intent = activity.intent
                if (errorMessage == ApiError.customer_not_found) {
                    closeScreen()
                } else {
                    // Restarts the task with the payment cards screen on top
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val nextIntent = SydaRixActivity.launcher.createIntent(requireContext())
                    // The last intent in the array ends up on top. This activity's own intent,
                    // with the task-clearing flags, is relaunched beneath SydaRixActivity, and the
                    // current instance is then finished.
                    ContextCompat.startActivities(requireContext(), arrayOf(intent, nextIntent))
                    activity.finish()
                }
                true
            }
        )
        // Not cancellable, so the dialog can only be left through its buttons. A missing title or
        // message is shown as empty text.
        errorDialog = BasicDialog(
            requireContext(),
            DialogModel.Basic(
                title = TextSource.Literal(apiError.title ?: ""),
                message = TextSource.Literal(apiError.message ?: ""),
                icon = R.drawable.ic_error,
                secondIconResource = 0,
                positiveButton = positiveBtnActionSpec,
                neutralButton = null,
                negativeButton = closeAndOpenPayCardsActSpec,
                cancellable = false
            )
        )
        errorDialog?.show()
    }

    /** An expired or locked-out authorisation (the attempt-limit codes) gets the dialog that offers the wallet. */
    override fun handleSessionExpiredError(error: BaseResponse) = showErrorDialog(error)

    /**
     * The positive button and the dismiss listener both finish the activity, so this dialog always
     * ends the screen.
     */
    protected fun showGenericError() {
        retry()
        hideProgress()
        ErrorDialog(
            requireContext(),
            BaseResponse.getGenericCarVehicleError(),
            positiveBtnText = resources.getString(R.string.generic_error_message),
            null,
            positiveClickListener = {
                closeScreen()
            },
            null,
            dismissListener = {
                closeScreen()
            }).show()
    }

    companion object
}

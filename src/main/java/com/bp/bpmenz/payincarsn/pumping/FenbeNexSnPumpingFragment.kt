/*
 * Runs the pay-at-pump screen: it shows a ready or fuelling state for the current session held in
 * the shared view model and polls that session on a java.util.Timer. Results come back through
 * viewModel.events. Success goes to handleSessionResponse and failure to handleSessionError, and
 * each may schedule the next pollSession, so polling is a chain of one-shot timer tasks rather
 * than a fixed-rate schedule. The shouldResumeSession and paused flags gate that chain. The
 * lifecycle methods cancel and recreate the timer, and a cancel confirmed in the dialog ends
 * polling and leaves the flow.
 */
package com.bp.bpmenz.payincarsn.pumping

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.common.UiHelper
import app.common.resource
import app.databinding.FuelPumpBinding
import app.inappmessage.InAppNotification
import app.logging.Logger
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds2
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AutoFenbeNexFuellingCompleteEvent
import com.bp.bpmenz.app.AutoFenbeNexFuellingIncompleteEvent
import com.bp.bpmenz.app.AutoFenbeNexFuellingInProgressEvent
import com.bp.bpmenz.app.FenbeNexSessionCancelConfirmEvent
import com.bp.bpmenz.app.FenbeNexSessionCancelDenyEvent
import com.bp.bpmenz.app.FenbeNexSessionCancelEvent
import com.bp.bpmenz.app.PumpingPicScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult
import com.bp.bpmenz.payincarsn.FenbeNexSnIncompleteActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * The action bar calls back into this fragment: onBack is registered with setBackCallback in
 * onCreateView, and setCallback(this) is made on each onResume.
 */
internal class FenbeNexSnPumpingFragment : ErrorHandlingFragment(), ActionBarView.BackCallback, ActionBarView.ActionListener {

    private lateinit var fenbeNexPumpingBinding: FuelPumpBinding

    private val viewModel: FenbeNexSnPumpingViewModel by sharedViewModel()

    private val analytics: AnalyticsManager by inject()


    private var syvalioAction: SyvalioAction? = null

    /**
     * Gates polling: cleared once the session reaches INCOMPLETE or COMPLETED, or when
     * resetPolling runs, and kept across recreation through the saved instance state.
     */
    private var shouldResumeSession = true

    /**
     * True from onPause until onResume; scheduled tasks and pollSession check it so no request is
     * issued while the fragment is paused.
     */
    private var paused = false
    /**
     * Null only until onCreateView sets it; onSaveInstanceState dereferences it with !! and
     * onCreateView restores it by enum name.
     */
    private var sessionState: SessionState? = null
    private var cancelDialog: BasicDialog? = null
    private var errorDialog: BasicDialog? = null
    /**
     * Ensures the expired dialog is triggered at most once per fragment instance; later responses
     * with a negative expiresIn fall through to the status checks.
     */
    private var expiryHandled = false
    private var isRecoverySession: Boolean = false
    private var inAppNotification: InAppNotification? = null
    private var backCallback: OnBackPressedCallback? = null

    /**
     * A cancelled Timer accepts no new tasks, so onPause and resetPolling replace it after
     * cancelling. Its tasks run on the timer's own background thread.
     */
    private var pollTimer = Timer()
    /**
     * Counts consecutive session failures; any successful response resets it to 0. It drives both
     * the backoff delay and the retry cap.
     */
    private var retryCount = 0
    private var userKey: String? = null
    private var sessionKey: String? = null


    /**
     * Sends a cancel only when the current session has an id; the outcome arrives later as
     * CancelSuccess or CancelFailure on viewModel.events.
     */
    private fun cancelSession() {
        analytics.logEvent(FenbeNexSessionCancelConfirmEvent)
        hideLoading()
        analytics.logMessage("Canceling session")
        viewModel.currentSession?.id?.let {
            viewModel.cancelFenbeNex(it)
        }
    }

    /**
     * Throwables that are not a BaseResponse are treated as a network failure. A non-retryable
     * error shows the error dialog, then handleRecoverable sends the user to the incomplete screen
     * and stops polling.
     */
    private fun handleSessionError(throwable: Throwable) {
        dismissErrorDialog()
        retryCount++

        val response = if (throwable is BaseResponse) throwable else BaseResponse.makeNetworkFailedError()
        val retryable = isRetryableError(response)

        if (!retryable) {
            displayErrorDialog(response)
        }
        Logger.log(TAG, "Session API failed.")

        // retryCount is incremented before this point, so the first failure waits 2000 + 1 * 5000
        // = 7000 ms and the third waits 17000 ms.
        if (handleRecoverable(retryable) && !paused) {
            // Wait a little longer after every failed attempt
            pollTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        pollSession()
                    }
                },
                (2000 + (retryCount * 5000)).toLong()
            )
        }
    }

    /**
     * Schedules the next poll two seconds later only when shouldContinuePolling says to keep going
     * and the fragment is not paused.
     */
    private fun handleSessionResponse(response: FenbeNexSnSession, pollingResult: FenbeNexSnTransactionResult?) {
        retryCount = 0
        Logger.log(TAG, "Session API response")
        analytics.logMessage("P@P Session Last ID " + response.id)
        analytics.logMessage("P@P Session Last Status " + response.status)
        if (shouldContinuePolling(response, pollingResult)) {
            if (!paused) {
                pollTimer.schedule(object : TimerTask() {
                    override fun run() {
                        Logger.log("polling")
                        pollSession()
                    }
                }, 2000)
            }
        }
    }

    private fun navigateToGateKeeper() {
        val i = Intent(requireContext(), GateKeeperActivity::class.java)
        // Clearing the task means the gatekeeper starts with an empty back stack.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    /**
     * A session launched with the isRecoverySession extra restarts at the gatekeeper; otherwise
     * only the host activity is finished.
     */
    private fun exitFlow() {
        if (isRecoverySession) {
            navigateToGateKeeper()
        } else {
            requireActivity().finish()
        }
    }

    override fun dismissErrorDialog() {
        errorDialog?.dismiss()
    }

    private fun isRetryableError(response: BaseResponse): Boolean {
        var retryable = false
        // The check runs on the already incremented count, so failures 1 through 10 can be retried
        // and the 11th is not.
        if (retryCount <= 10 && response.apiError != null && response.apiError?.errorCode != null) {
            retryable = response.apiError?.errorCode == ApiError.retryCode()
        }
        return retryable
    }

    /**
     * Returns true to keep polling. The pump selection images are refreshed on every call. Checks
     * run in this order: stopped polling, expiry once, INCOMPLETE, COMPLETED, then any other
     * non-PENDING status as fuelling. A PENDING or null session keeps polling with no state
     * change.
     */
    private fun shouldContinuePolling(session: FenbeNexSnSession?, transactionResult: FenbeNexSnTransactionResult?): Boolean {
        val selectionInfo = viewModel.currentSession

        if (selectionInfo != null) {
            updateSelections()
        } else {
            Logger.log("No information for fuel type, cost and pump")
        }

        if (!shouldResumeSession) {
            return false
        }

        if (session?.status != null) {
            Logger.log("session status " + session.status)
            // expiresIn must be non-null whenever status is, because of the !!. Polling continues
            // after the expiry dialog is shown.
            if (session.expiresIn!! < 0 && !expiryHandled) {
                showSessionExpiredDialog()
                expiryHandled = true
                shouldResumeSession = true
                return true
            } else if (session.status == FenbeNexSnSession.Status.INCOMPLETE.value) {
                navigateToIncomplete()
                shouldResumeSession = false
                return false
            } else if (session.status == FenbeNexSnSession.Status.COMPLETED.value) {
                // The polled session replaces the stored one, but the fuel selection is copied
                // from the old session first so it survives the replacement.
                val originalSession = viewModel.currentSession
                val selection = originalSession?.fenbeNexSelection

                session.fenbeNexSelection = selection
                viewModel.setCurrentSession(session)
                viewModel.transactionResult = transactionResult
                shouldResumeSession = false

                inAppNotification?.dismiss()
                dismissErrorDialog()

                analytics.logEvent(AutoFenbeNexFuellingCompleteEvent)

                // Navigation errors are logged and swallowed; polling has already been stopped
                // either way.
                try {
                    findNavController().navigate(ResourceIds.pic_complete)
                } catch (iae: IllegalArgumentException) {
                    Logger.logException(iae)
                    analytics.logMessage("Error navigating to pic_complete: " + iae.message + " " + iae.stackTrace)
                } catch (ise: IllegalStateException) {
                    Logger.logException(ise)
                    analytics.logMessage("Error navigating to pic_complete: " + ise.message + " " + ise.stackTrace)
                }
                return false
            } else if (session.status != FenbeNexSnSession.Status.PENDING.value) {
                dismissErrorDialog()
                shouldResumeSession = true
                if (sessionState != SessionState.SESSION_FUELLING) {
                    applySessionState(SessionState.SESSION_FUELLING)
                }
            }
        } else {
            Logger.log("session is null")
        }
        return true
    }

    /**
     * Returns its input. On false it also leaves for the incomplete screen and stops polling,
     * which is why the caller schedules nothing in that case.
     */
    private fun handleRecoverable(recoverable: Boolean): Boolean {
        return if (recoverable) {
            true
        } else {
            navigateToIncomplete()
            resetPolling()
            false
        }
    }

    private fun showFuelling() {
        analytics.logEvent(AutoFenbeNexFuellingInProgressEvent)
        // This runs after applySessionState has set FUELLING, so updateActionVisibility hides the
        // cancel button as well as disabling it.
        setActionEnabled(false)
        updateActionVisibility()
        fenbeNexPumpingBinding.fuelGauge.showFuelling()

        fenbeNexPumpingBinding.actionBar.setTitle(StringIds2.pic_fuelling_title)

        // The pump from the selection fills the format placeholder, or an empty string when there
        // is no selection; Html.fromHtml renders markup from the string resource.
        fenbeNexPumpingBinding.statusText.text =
            Html.fromHtml(
                String.format(resources.getString(StringIds2.pap_fueling), viewModel.currentSession?.fenbeNexSelection?.pump ?: "")
            )
        inAppNotification?.dismiss()
    }

    private fun navigateToIncomplete() {
        analytics.logEvent(AutoFenbeNexFuellingIncompleteEvent)
        val i = Intent(requireContext(), FenbeNexSnIncompleteActivity::class.java)
        // Passes the user and the recovery flag on, then finishes this activity, so the incomplete
        // screen replaces the pumping flow.
        i.putExtra(FenbeNexSnIncompleteActivity.getUserKey(), viewModel.mUser)
        i.putExtra(FenbeNexSnIncompleteActivity.getResumingSessionKey(), isRecoverySession)
        i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(i)
        requireActivity().finish()
    }

    private fun showReady() {
        fenbeNexPumpingBinding.cancelButton.setOnClickListener { v ->
            onCancelClick(v)
        }

        // The ready text gets the same pump substitution as the fuelling text.
        fenbeNexPumpingBinding.statusText.text =
            Html.fromHtml(String.format(resources.getString(StringIds2.pap_ready), viewModel.currentSession?.fenbeNexSelection?.pump ?: ""))
        updateActionVisibility()
        fenbeNexPumpingBinding.fuelGauge.showReady()

        fenbeNexPumpingBinding.actionBar.setTitle(StringIds2.pic_ready_title)

        fenbeNexPumpingBinding.actionBar.setShowBackButton(false)
    }

    private fun onCancelClick(v: View) {
        analytics.logEvent(FenbeNexSessionCancelEvent)
        showCancelDialog()
    }

    private fun setActionEnabled(enabled: Boolean) {
        fenbeNexPumpingBinding.cancelButton.isEnabled = enabled
        fenbeNexPumpingBinding.cancelButton.setMinHeight(UiHelper.dpToPx(40f).toInt())
    }

    private fun updateActionVisibility() {
        // Cancelling is offered only while the session is pending.
        fenbeNexPumpingBinding.cancelButton.visibility = if (sessionState == SessionState.SESSION_PENDING) View.VISIBLE else View.GONE
    }

    private fun updateSelections() {
        fenbeNexPumpingBinding.pumpSelections.setImages(viewModel.currentSession?.fenbeNexSelection)
    }

    /**
     * Confirming calls cancelSession, and denying only logs. The dialog is kept in cancelDialog so
     * onPause can dismiss it.
     */
    private fun showCancelDialog() {
        val DIALOG_MODEL = DialogModel.Basic(
            resource(StringIds2.pap_cancel_title),
            resource(StringIds2.pap_cancel_message),
            buttonSimple1 = DialogModel.ButtonSpec(
                label = resource(StringIds2.cancel_confirm),
                callback = {
                    analytics.logMessage("canceled P@P")
                    cancelSession()
                    true
                }
            ),
            buttonSimple2 = DialogModel.ButtonSpec(
                label = resource(StringIds2.cancel_deny),
                callback = {
                    analytics.logEvent(FenbeNexSessionCancelDenyEvent)
                    true
                }
            ),
            icon = DrawableIds.ic_dialog_cancel,
        )

        BasicDialog(requireContext(), DIALOG_MODEL).also { cancelDialog = it }.show()
    }

    /**
     * Reuses a single dialog instance. In this class errorDialog is assigned only here, so
     * dismissErrorDialog dismisses this expiry dialog.
     */
    private fun showSessionExpiredDialog() {
        if (errorDialog != null) {
            if (!errorDialog!!.isShowing) {
                errorDialog!!.show()
            }
        } else {
            val DIALOG_MODEL = DialogModel.Basic(
                resource(StringIds2.session_expired_title),
                resource(StringIds2.session_expired_message),
                buttonSimple1 = DialogModel.ButtonSpec(
                    label = resource(StringIds2.session_expired_button),
                    callback = { true }
                ),
            )

            BasicDialog(requireContext(), DIALOG_MODEL).also { errorDialog = it }.show()
        }
    }

    /**
     * Clearing shouldResumeSession also makes any response still in flight stop the chain in
     * shouldContinuePolling.
     */
    private fun resetPolling() {
        shouldResumeSession = false
        pollTimer.cancel()
        pollTimer = Timer()
    }

    /**
     * Stores the state before redrawing, because showFuelling and showReady read sessionState for
     * the cancel button's visibility. A null state leaves the UI untouched.
     */
    private fun applySessionState(state: SessionState?) {
        this.sessionState = state
        when(state) {
            SessionState.SESSION_FUELLING -> showFuelling()
            SessionState.SESSION_PENDING -> showReady()
            else -> {}
        }
    }

    private enum class SessionState {
        SESSION_PENDING,
        SESSION_FUELLING
    }

    override fun onAction() {
        val i = Intent(requireContext(), HelpActivity::class.java)

        // The help topic follows the current state: filling while fuelling, ready-to-pump
        // otherwise.
        i.putExtra(
            "EXTRA_HELP_CODE",
            if (sessionState == SessionState.SESSION_FUELLING) {
                HelpActivity.HelpCode.HELP_PIC_FILLING
            } else {
                HelpActivity.HelpCode.HELP_PAP_READY_TO_PUMP
            }
        )

        startActivity(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), PumpingPicScreen)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        fenbeNexPumpingBinding = FuelPumpBinding.inflate(inflater)

        isRecoverySession = requireActivity().intent.getBooleanExtra("isRecoverySession", false)

        // The observer is tied to the view lifecycle, so events are delivered only while the view
        // exists.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FenbeNexResult.GetSessionSuccess -> handleSessionResponse(event.session, event.transactionResult)
                is FenbeNexResult.GetSessionFailure -> handleSessionError(event.error)
                is FenbeNexResult.CancelSuccess -> {
                    Logger.log("CancelFenbeNexSuccess")
                    analytics.logMessage("P@P Session cancelled ID: " + event.result.sessionId)
                    analytics.logMessage("P@P Session cancelled Last Status: " + event.result.status)
                    // Polling is stopped before leaving so that no timer task fires after the flow
                    // exits.
                    resetPolling()
                    retry()
                    exitFlow()
                }

                is FenbeNexResult.CancelFailure -> {
                    dismissErrorDialog()
                    retry()
                    handleError(event.error)
                }

                else -> {}
            }
        }

        syvalioAction = requireActivity().intent.getSerializableExtra(SYVALIO_ACTION_KEY) as SyvalioAction?

        if (savedInstanceState != null) {
            // The flag defaults to false if the key is absent. The view state key must be present,
            // because of the !!.
            shouldResumeSession = savedInstanceState.getBoolean("pic-should-resume-session", false)
            val stateAsString = savedInstanceState.getString(VIEW_STATE_KEY)
            sessionState = SessionState.valueOf(stateAsString!!)
        } else {
            // A fresh start begins pending; the full ready UI is drawn by applySessionState in
            // onResume.
            sessionState = SessionState.SESSION_PENDING
            fenbeNexPumpingBinding.fuelGauge.showReady()
        }

        updateSelections()

        fenbeNexPumpingBinding.actionBar.setBackCallback(this)

        // The pump summary is hidden entirely when the site name is unavailable.
        viewModel.currentSession?.site?.siteName?.let {
            fenbeNexPumpingBinding.pumpSummary.tvSiteName.text = it
        } ?: run {
            fenbeNexPumpingBinding.pumpSummary.root.visibility = View.GONE
        }

        return fenbeNexPumpingBinding.root
    }

    override fun onDestroyView() {
        inAppNotification?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The timer is not replaced here because the fragment is going away.
        pollTimer.cancel()
        super.onDestroy()
    }

    /**
     * Also invoked from timer tasks on the timer thread. It does nothing without a current session
     * or while paused.
     */
    fun pollSession() {
        val session = viewModel.currentSession
        if (session != null && !paused) {
            viewModel.getFenbeNexSession(session.id)
        }
    }

    override fun onPause() {
        super.onPause()

        fenbeNexPumpingBinding.actionBar.pause()

        paused = true
        // Cancelling drops the pending poll; the fresh timer lets onResume start the chain again.
        pollTimer.cancel()
        pollTimer = Timer()
        cancelDialog?.dismiss()
        fenbeNexPumpingBinding.fuelGauge.pause()
        dismissErrorDialog()
    }

    override fun onResume() {
        super.onResume()
        userKey = AppDependencies.getFactory().create().getUserKey()
        sessionKey = AppDependencies.getFactory().create().getSessionKey()

        fenbeNexPumpingBinding.actionBar.setCallback(this)

        paused = false

        // Polling restarts immediately rather than after the two-second delay.
        if (shouldResumeSession) {
            pollSession()
        }
        applySessionState(sessionState)
        fenbeNexPumpingBinding.fuelGauge.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pic-should-resume-session", shouldResumeSession)
        outState.putString(VIEW_STATE_KEY, sessionState!!.name)
    }

    override fun onStart() {
        super.onStart()
        // Back is intercepted only between onStart and onStop. The callback consumes every back
        // press, so while fuelling, back does nothing.
        backCallback?.remove()
        backCallback = requireActivity().onBackPressedDispatcher.addCallback {
            handleBackPress()
        }
    }

    override fun onStop() {
        backCallback?.remove()
        backCallback = null
        super.onStop()
    }

    /**
     * The action bar's back button behaves the same as the system back press in handleBackPress.
     */
    override fun onBack() {
        Logger.log("backPressed")
        if (sessionState == SessionState.SESSION_PENDING) {
            showCancelDialog()
            analytics.logEvent(FenbeNexSessionCancelEvent)
        }
    }

    fun handleBackPress() {
        if (sessionState == SessionState.SESSION_PENDING) {
            Logger.log("handle onBackPressed")
            showCancelDialog()
            analytics.logEvent(FenbeNexSessionCancelEvent)
        }
    }

    companion object {

        private val TAG: String = FenbeNexSnPumpingFragment::class.java.simpleName
        /**
         * The intent and bundle keys are prefixed with the class name.
         */
        private val SYVALIO_ACTION_KEY: String = TAG + ".SYVALIO_ACTION_TAG"
        private val VIEW_STATE_KEY: String = TAG + ".VIEW_STATE_TAG"
    }
}

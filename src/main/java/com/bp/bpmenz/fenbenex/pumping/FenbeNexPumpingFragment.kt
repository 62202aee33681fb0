/*
 * Drives the screen shown while a fuel session at a pump is pending or fuelling. It polls the
 * session through an activity-shared view model and sends the user on to the completion
 * destination, the incomplete screen or out of the flow. Results arrive through the view model's
 * events: a success schedules the next poll on a Timer after 2 seconds, and a failure either
 * retries with a growing delay or gives up. The lifecycle callbacks and the polling path share
 * shouldResumeSession, paused, retryCount and sessionState. onPause drops pending polls and
 * onResume restarts them, while stopPolling ends polling until the flag is set again.
 */
package com.bp.bpmenz.fenbenex.pumping

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.databinding.PumpScreenBinding
import app.common.UiHelper
import app.common.resource
import app.inappmessage.InAppNotification
import logging.Logger
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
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
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.FenbeNexIncompleteActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the action bar's back callback and action listener; the system back press is routed
 * separately to handleBackPress.
 */
internal class FenbeNexPumpingFragment : ErrorHandlingFragment(), ActionBarView.BackCallback, ActionBarView.ActionListener {
    /**
     * Scoped to the activity, so the session and its events are shared with other fragments of the
     * same activity and outlive this fragment's view.
     */
    private val sessionViewModel: FenbeNexPumpingViewModel by activityViewModel()
    private val tracker: AnalyticsManager by inject()

    /**
     * Assigned in onCreateView; any method that touches it before then throws.
     */
    private lateinit var fenbeNexPumpingBinding: PumpScreenBinding
    /**
     * True while further polls should be scheduled; cleared on completion, on the incomplete
     * status or by stopPolling, and restored from the saved state.
     */
    private var shouldResumeSession = true
    /**
     * Replaced by a fresh Timer each time it is cancelled, because a cancelled java.util.Timer
     * rejects new tasks.
     */
    private var retryTimer = Timer()
    /**
     * True between onPause and onResume; pollSession and both rescheduling checks do nothing while
     * it is set.
     */
    private var paused = false
    /**
     * Consecutive failed polls, reset to 0 by any successful response; it drives both the backoff
     * delay and the cutoff in isRetryableError.
     */
    private var retryCount = 0
    private var tutorialOverlay: InAppNotification? = null
    private var errorDialog: BasicDialog? = null
    /**
     * Null only until onCreateView assigns it; onSaveInstanceState force-unwraps it.
     */
    private var sessionState: SessionState? = null
    private var pauseDialog: BasicDialog? = null
    /**
     * Limits the expired-session retry dialog to once per fragment instance.
     */
    private var recoveryShown = false
    private var isRecoverySession = false
    private var syvalioAction: SyvalioAction? = null
    private var accountId: String? = null
    private var regionCode: String? = null
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.setCurrentScreen(requireActivity(), PumpingPicScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fenbeNexPumpingBinding = PumpScreenBinding.inflate(inflater)
        // Read from the host activity's intent; it decides whether exitFlow restarts at
        // GateKeeperActivity and is forwarded to the incomplete screen.
        isRecoverySession = requireActivity().intent.getBooleanExtra("isRecoverySession", false)

        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        sessionViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is FenbeNexResult.GetGarbeTraSessionSuccess -> onSessionResponse(it.result)
                is FenbeNexResult.GetGarbeTraSessionFailure -> onSessionError(it.error)
                is FenbeNexResult.CancelFenbeNexSuccess -> {
                    Logger.d("CancelFenbeNexSuccess")
                    tracker.logMessage("P@P Session cancelled ID: ${it.result.id}")
                    tracker.logMessage("P@P Session cancelled Last Status: ${it.result.status}")
                    // Polling is stopped before leaving so that no scheduled poll runs after exit.
                    stopPolling()
                    retry()
                    exitFlow()
                }
                is FenbeNexResult.CancelFenbeNexFailure -> {
                    dismissErrorDialog()
                    retry()
                    handleError(it.error)
                }
                else -> {}
            }
        }

        syvalioAction = requireActivity().intent.getSerializableExtra(SYVALIO_ACTION_TAG) as SyvalioAction?

        if (
            sessionViewModel.session?.isOurShoutPromoApplicable == true
        ) {
            if (sessionViewModel.session?.isOurShoutWinner == false) {
                showHelpOverlay()
            }
            fenbeNexPumpingBinding.contentLayout.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.promo_background)
        }

        // On recreation, the polling flag and state come from the bundle. The state string must be
        // present because it is force-unwrapped, and onSaveInstanceState always writes it.
        if (savedInstanceState != null) {
            shouldResumeSession =
                savedInstanceState.getBoolean("pic-should-resume-session", false)
            sessionState = SessionState.valueOf(savedInstanceState.getString(VIEW_STATE_TAG)!!)
        } else {
            // A fresh start always begins as pending with the gauge tilted left; onResume then
            // renders that state.
            sessionState = SessionState.SESSION_PENDING
            fenbeNexPumpingBinding.fuelGauge.tiltLeft()
        }

        updateSelections()
        fenbeNexPumpingBinding.actionBar.apply {
            setBackCallback(this@FenbeNexPumpingFragment)
        }

        val siteName = sessionViewModel.session?.site?.siteName
        // The info panel is hidden when there is no session or no site name.
        if (sessionViewModel.session == null || siteName == null) {
            fenbeNexPumpingBinding.includedInfo.root.visibility = View.GONE
        } else {
            fenbeNexPumpingBinding.includedInfo.subtitle.text = siteName
        }
        return fenbeNexPumpingBinding.root
    }

    override fun onDestroyView() {
        tutorialOverlay?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling here ends the timer's background thread along with any queued polls.
        retryTimer.cancel()
        super.onDestroy()
    }

    fun pollSession() {
        // Without a session nothing is polled, and no later poll is scheduled, because scheduling
        // happens only in the result handlers.
        val session = sessionViewModel.session ?: return

        // A timer task can fire just as the fragment pauses, so this check also guards polls
        // already queued.
        if (!paused) {
            sessionViewModel.getFenbeNexSession(session.id)
        }
    }

    override fun onPause() {
        super.onPause()
        // The action bar listener is detached while paused and reattached in onResume.
        fenbeNexPumpingBinding.actionBar.clearCallbacks()
        paused = true
        // Pending poll tasks are dropped; onResume restarts polling through pollSession.
        retryTimer.cancel()
        retryTimer = Timer()
        // Dialogs are only dismissed, not cleared, so showRetryDialog can show the same
        // errorDialog again later.
        pauseDialog?.dismiss()
        fenbeNexPumpingBinding.fuelGauge.stopWobble()
        dismissErrorDialog()
    }

    override fun onResume() {
        super.onResume()
        accountId = AppDependencies.create().localStore.user
        regionCode = AppDependencies.create().localStore.regionCode
        fenbeNexPumpingBinding.actionBar.setCallback(this)
        paused = false
        // Polling restarts only if it has not been stopped by completion, the incomplete status or
        // stopPolling.
        if (shouldResumeSession) {
            pollSession()
        }
        // Redraws the current state because the views may have been recreated; a null state draws
        // nothing.
        setSessionState(sessionState)
        fenbeNexPumpingBinding.fuelGauge.startWobble()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pic-should-resume-session", shouldResumeSession)
        // The force-unwrap relies on onCreateView having set the state.
        outState.putString(VIEW_STATE_TAG, sessionState!!.name)
    }

    override fun onStart() {
        super.onStart()
        // The callback is added in onStart and removed in onStop, so the dispatcher routes back
        // presses here only while the fragment is started. It is always enabled, so back is
        // consumed even when handleBackPress does nothing.
        backCallback = requireActivity().onBackPressedDispatcher.addCallback {
            handleBackPress()
        }
    }

    override fun onStop() {
        backCallback?.remove()
        backCallback = null
        super.onStop()
    }

    fun handleBackPress() {
        // Back offers cancellation only while pending; during fuelling it is swallowed.
        if (sessionState == SessionState.SESSION_PENDING) {
            Logger.d("handle onBackPressed")
            showCancelDialog()
            tracker.logEvent(FenbeNexSessionCancelEvent)
        }
    }

    /**
     * The action bar back button follows the same rule as handleBackPress.
     */
    override fun onBack() {
        Logger.d("backPressed")
        if (sessionState == SessionState.SESSION_PENDING) {
            showCancelDialog()
            tracker.logEvent(FenbeNexSessionCancelEvent)
        }
    }

    override fun onAction() {
        startActivity(
            Intent(requireContext(), HelpActivity::class.java).apply {
                // The help topic follows the state: filling help while fuelling, otherwise
                // ready-to-pump help, including when the state is null.
                val code = if (sessionState == SessionState.SESSION_FUELLING) {
                    HelpActivity.HelpCode.HELP_PIC_FILLING
                } else {
                    HelpActivity.HelpCode.HELP_PAP_READY_TO_PUMP
                }

                putExtra("EXTRA_HELP_CODE", code)
            }
        )
    }

    /**
     * Called from the cancel dialog's confirm button. The outcome returns through events as
     * CancelFenbeNexSuccess or CancelFenbeNexFailure, and nothing is sent when the session or its
     * id is null.
     */
    private fun cancelSession() {
        tracker.logEvent(FenbeNexSessionCancelConfirmEvent)
        hideLoading()
        tracker.logMessage("Canceling session")
        sessionViewModel.session?.id?.let {
            sessionViewModel.cancelFenbeNex(it)
        }
    }

    private fun onSessionError(throwable: Throwable) {
        dismissErrorDialog()
        // Incremented before the delay is computed, so the first failure waits 2000 + 5000*1 =
        // 7000 ms, the second 12000 ms, and so on.
        retryCount += 1

        // Any throwable that is not a BaseResponse is treated as a generic network failure.
        val failure = throwable as? BaseResponse ?: BaseResponse.makeNetworkFailedError()
        // A non-retryable failure shows an error dialog, and handleSessionFailure then opens the
        // incomplete screen and stops polling.
        val retry = isRetryableError(failure)
        if (!retry) {
            displayErrorDialog(failure)
        }
        Logger.d(LOG_TAG, "Session API failed.")

        // Only retryable failures are rescheduled, and never while paused.
        if (handleSessionFailure(failure, retry) && !paused) {
            retryTimer.schedule(object : TimerTask() {
                override fun run() {
                    pollSession()
                }
            }, (2000 + (5000 * retryCount)).toLong())
        }
    }

    private fun onSessionResponse(session: FenbeNexSession) {
        retryCount = 0
        Logger.d(LOG_TAG, "Session API response")
        tracker.logMessage("P@P Session Last ID ${session.id}")
        tracker.logMessage("P@P Session Last Status ${session.status}")

        // handleSessionUpdate returns true to keep polling; successful polls always repeat every 2
        // seconds.
        if (handleSessionUpdate(session) && !paused) {
            // The TimerTask runs on the timer's background thread, not on the main thread.
            retryTimer.schedule(object : TimerTask() {
                override fun run() {
                    Logger.d("polling")
                    pollSession()
                }
            }, 2000)
        }
    }

    private fun navigateToGateKeeper() {
        val gateKeeperIntent = Intent(requireContext(), GateKeeperActivity::class.java)
        // NEW_TASK together with CLEAR_TASK replaces the whole task, so back does not return to
        // this flow.
        gateKeeperIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(gateKeeperIntent)
    }

    private fun exitFlow() {
        // A recovery session restarts at GateKeeperActivity; otherwise only the host activity is
        // finished.
        if (isRecoverySession) {
            navigateToGateKeeper()
        } else {
            requireActivity().finish()
        }
    }

    override fun dismissErrorDialog() {
        errorDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Retryable only when retryCount is at most 10 and the API code equals retryableCode. Because
     * retryCount is incremented first, the eleventh consecutive failure is final whatever its
     * code.
     */
    private fun isRetryableError(response: BaseResponse): Boolean {
        return when {
            retryCount > 10 -> false
            response.apiError == null -> false
            response.apiError?.code == null -> false
            else -> response.apiError?.code == ApiError.retryableCode
        }
    }

    private fun handleSessionUpdate(session: FenbeNexSession): Boolean {
        // The polled pelneRoOrdered flag is copied onto the shared session and the selections are
        // redrawn, even after polling has stopped.
        sessionViewModel.session.apply {
            if (this == null) {
                Logger.d("No information for fuel type, cost and pump")
            } else {
                this.pelneRoOrdered = session.pelneRoOrdered
                updateSelections()
            }
        }

        // Once polling has stopped, later responses only refresh the selections.
        if (!shouldResumeSession) {
            return false
        }
        if (session.status != null) {
            Logger.d("session status ${session.status}")
            // Force-unwrapped: a session that has a status but no expiresIn throws.
            val expiresIn = session.expiresIn!!

            // A negative expiresIn shows the retry dialog once and keeps polling. On that response
            // the status is not examined, so a completed or incomplete status is handled on the
            // next poll.
            if (expiresIn < 0 && !recoveryShown) {
                showRetryDialog()
                shouldResumeSession = true
                recoveryShown = true
            } else if (session.status == FenbeNexSession.Status.INCOMPLETE.value) {
                openIncompleteScreen(session)
                shouldResumeSession = false
                return false
            } else if (session.status == FenbeNexSession.Status.COMPLETED.value) {
                // The shared session is replaced so the completion destination can read the final
                // data.
                sessionViewModel.apply {
                    updateSession(session)
                }
                shouldResumeSession = false
                tutorialOverlay?.dismiss()
                dismissErrorDialog()
                tracker.logEvent(AutoFenbeNexFuellingCompleteEvent)
                // Navigation can throw if the destination is unreachable or the controller is in a
                // bad state. The error is only logged, and polling stays stopped either way.
                try {
                    findNavController().navigate(R.id.pic_complete)
                } catch (e: IllegalArgumentException) {
                    Logger.e(e)
                    tracker.logMessage("Error navigating to pic_complete: ${e.message} ${e.stackTrace}")
                } catch (e: IllegalStateException) {
                    Logger.e(e)
                    tracker.logMessage("Error navigating to pic_complete: ${e.message} ${e.stackTrace}")
                }
                return false
            } else if (session.status != FenbeNexSession.Status.PENDING.value) {
                dismissErrorDialog()
                shouldResumeSession = true
                if (sessionState != SessionState.SESSION_FUELLING) {
                    setSessionState(SessionState.SESSION_FUELLING)
                }
            }
        } else {
            // A response with a null status keeps polling.
            Logger.d("session is null")
        }
        return true
    }

    private fun handleSessionFailure(
        response: BaseResponse,
        recoverable: Boolean,
    ): Boolean {
        // Unrecoverable: opens the incomplete screen without a session, so the coffee flag is
        // false, stops polling and returns false so nothing is rescheduled.
        return if (!recoverable) {
            openIncompleteScreen(null)
            stopPolling()
            false
        } else {
            true
        }
    }

    /**
     * Sessions can move from SESSION_PENDING directly to COMPLETED skipping SESSION_FUELLING
     */
    private fun setSessionState(sessionState: SessionState?) {
        // Stored before rendering because updateButtonVisibility reads the field, not the
        // parameter.
        this.sessionState = sessionState

        when (this.sessionState) {
            SessionState.SESSION_PENDING -> showReadyState()
            SessionState.SESSION_FUELLING -> showFuellingState()
            else -> {}
        }
    }

    private fun showReadyState() {
        // The ready-state button starts cancellation, not fuelling.
        fenbeNexPumpingBinding.button.setOnClickListener { onReadyClicked(it) }
        // Unlike showFuellingState, a missing pump is passed to the format as null rather than as
        // an empty string.
        val readyText =
            String.format(
                resources.getString(R.string.pap_ready),
                sessionViewModel.session?.fenbeNexSelection?.pump,
            )
        fenbeNexPumpingBinding.greenlightText.text = Html.fromHtml(readyText)
        updateButtonVisibility()
        fenbeNexPumpingBinding.fuelGauge.tiltLeft()
        fenbeNexPumpingBinding.actionBar.setTitle(R.string.pap_ready_title)
        fenbeNexPumpingBinding.actionBar.setShowBackButton(false)
    }

    private fun showFuellingState() {
        // Logged each time the state is rendered, including every resume while fuelling, because
        // onResume reapplies the state.
        tracker.logEvent(AutoFenbeNexFuellingInProgressEvent)
        setStartButtonEnabled(false)
        updateButtonVisibility()
        fenbeNexPumpingBinding.fuelGauge.tiltRight()
        fenbeNexPumpingBinding.actionBar.setTitle(R.string.pap_fueling_title)
        val readyText =
            String.format(
                resources.getString(R.string.pap_fueling),
                sessionViewModel.session?.fenbeNexSelection?.pump.orEmpty(),
            )
        fenbeNexPumpingBinding.greenlightText.text = Html.fromHtml(readyText)
        // The promo overlay is dismissed once fuelling starts.
        tutorialOverlay?.dismiss()
    }

    private fun showHelpOverlay() {
        // Auto-dismiss is off, so the overlay stays until fuelling, completion or view destruction
        // dismisses it.
        tutorialOverlay = requireActivity().let {
            InAppNotification.Builder(it)
                .setTitle(getString(R.string.pap_overlay_title))
                .setBody(getString(R.string.pap_overlay_body))
                .setAutoDismiss(false)
                .setImage(BitmapFactory.decodeResource(resources, R.drawable.promo_overlay_image))
                .build()
                .also {
                    it.show()
                }
        }
    }

    private fun openIncompleteScreen(session: FenbeNexSession?) {
        tracker.logEvent(AutoFenbeNexFuellingIncompleteEvent)
        startActivity(
            Intent(requireContext(), FenbeNexIncompleteActivity::class.java).apply {
                putExtra(FenbeNexIncompleteActivity.userExtraKey, sessionViewModel.mUser)
                putExtra(FenbeNexIncompleteActivity.resumingSessionExtraKey, isRecoverySession)
                putExtra(
                    FenbeNexIncompleteActivity.coffeeOrderPlacedKey,
                    session != null && session.pelneRoOrdered == true && session.picPelneRo != null,
                )
                // CLEAR_TOP with SINGLE_TOP reuses an existing incomplete activity in the task,
                // and the host activity is then finished.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
        )
        requireActivity().finish()
    }

    private fun onReadyClicked(view: View) {
        // Logs the same cancel event as the back paths before asking for confirmation.
        tracker.logEvent(FenbeNexSessionCancelEvent)
        showCancelDialog()
    }

    private fun setStartButtonEnabled(isEnabled: Boolean) {
        fenbeNexPumpingBinding.button.isEnabled = isEnabled
        // 40 dp converted to pixels.
        fenbeNexPumpingBinding.button.minHeight = UiHelper.dpToPx(40f).toInt()
    }

    private fun updateButtonVisibility() {
        fenbeNexPumpingBinding.button.visibility =
            if (sessionState == SessionState.SESSION_PENDING) View.VISIBLE else View.GONE
    }

    private fun updateSelections() {
        // With no session, the selection is null and the order flag defaults to false.
        fenbeNexPumpingBinding.pumpSelections.bindSelection(
            sessionViewModel.session?.fenbeNexSelection,
            sessionViewModel.session?.pelneRoOrdered ?: false,
        )
    }

    private fun showCancelDialog() {
        // The message changes when a Pelne Ro order exists; only the confirm button goes on to
        // cancel the session.
        BasicDialog(
            requireContext(),
            DialogModel.Basic(
                resource(R.string.pap_cancel_title),
                resource(
                    if (sessionViewModel.session?.pelneRoOrdered == true) {
                        R.string.non_modal_beverage_cancel_pic_text
                    } else {
                        R.string.pap_cancel_text
                    },
                ),
                confirmButton = DialogModel.ButtonSpec(resource(R.string.pap_cancel_confirm)) {
                    tracker.logMessage("canceled P@P")
                    cancelSession()
                    true
                },
                cancelButton = DialogModel.ButtonSpec(resource(R.string.pap_cancel_deny)) {
                    tracker.logEvent(FenbeNexSessionCancelDenyEvent)
                    true
                },
                drawable = R.drawable.cancel_dialog_icon,
            ),
        ).show()
    }

    private fun showRetryDialog() {
        // A single errorDialog instance is reused and shown again only if it is hidden, so
        // repeated calls never stack dialogs.
        if (errorDialog != null) {
            if (errorDialog?.isShowing == false) {
                errorDialog?.show()
            }
        } else {
            errorDialog = BasicDialog(
                requireContext(),
                DialogModel.Basic(
                    resource(R.string.pap_retry_title),
                    resource(R.string.pap_retry_text),
                    confirmButton = DialogModel.ButtonSpec(resource(R.string.pap_retry_button)) {
                        // The confirm button takes no action beyond returning true.
                        true
                    },
                ),
            ).also {
                it.show()
            }
        }
    }

    private fun stopPolling() {
        // Clearing this flag also keeps onResume and handleSessionUpdate from restarting polling.
        shouldResumeSession = false
        retryTimer.cancel()
        retryTimer = Timer()
    }

    /**
     * Only two states exist; completion and the incomplete status leave the screen instead of
     * becoming states.
     */
    private enum class SessionState {
        SESSION_PENDING,
        SESSION_FUELLING,
    }

    companion object {
        /**
         * The simple class name prefixes the intent and bundle keys below.
         */
        private val LOG_TAG = FenbeNexPumpingFragment::class.java.simpleName
        private val SYVALIO_ACTION_TAG = LOG_TAG + ".SYVALIO_ACTION_TAG"
        private val VIEW_STATE_TAG = LOG_TAG + ".VIEW_STATE_TAG"
    }
}

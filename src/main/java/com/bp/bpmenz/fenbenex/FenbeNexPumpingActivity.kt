/*
 * Runs the screen for a fuelling session that is either waiting at the pump or fuelling, and polls
 * the session until it completes, becomes incomplete or is cancelled. onResume calls fetchSession,
 * and onSessionResult sends each result to handleSessionResponse or handleSessionError.
 * applySessionState then chooses the UI state and whether to poll again after 2 seconds; failures
 * are retried with a growing delay. The pending polls live on sessionTimer, and the paused,
 * shouldResumeSession, pumpingState and retryCount flags decide whether polling continues. onPause
 * cancels and replaces the timer, and onResume starts polling again.
 */
package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.complete.FenbeNexCompleteActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult as SessionResult
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AutoFenbeNexFuellingCompleteEvent as SessionCompleteEvent
import com.bp.bpmenz.app.AutoFenbeNexFuellingIncompleteEvent as IncompleteEvent
import com.bp.bpmenz.app.AutoFenbeNexFuellingInProgressEvent as FuellingEvent
import com.bp.bpmenz.app.FenbeNexSessionCancelConfirmEvent as CancelSessionEvent
import com.bp.bpmenz.app.FenbeNexSessionCancelDenyEvent as ResumeDeclinedEvent
import com.bp.bpmenz.app.FenbeNexSessionCancelEvent as CancelDialogEvent
import com.bp.bpmenz.app.PumpingPicScreen as ScreenEvent
import app.databinding.PumpScreenBinding as FenbeNexPumpingBinding
import app.common.UiHelper as DimensUtil
import app.common.resource as resourceText
import app.inappmessage.InAppNotification as ShoutDialog
import dialogs.BasicDialog
import dialogs.DialogModel
import dialogs.DialogModel.ButtonSpec as Button
import logging.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * The back callback is registered in onCreate, but the action listener is registered in onResume,
 * so the help action is wired only while the screen is resumed.
 */
class FenbeNexPumpingActivity : FenbeNexBaseActivity(), ActionBarView.BackCallback, ActionBarView.ActionListener {
    /**
     * The constant's name is written to saved state and read back with valueOf, so renaming a
     * constant breaks restoring state saved under the old name.
     */
    private enum class PumpingState {
        SESSION_PENDING,
        SESSION_FUELLING
    }

    private lateinit var binding: FenbeNexPumpingBinding

    private var paymentMethodId: String? = null
    private var accountToken: String? = null
    private var accountKey: String? = null
    /**
     * Decides whether onResume polls again. It starts true and is also restored from saved state.
     * It turns false once the session is completed, incomplete or cancelled, or when polling stops
     * on an unrecoverable error.
     */
    private var shouldResumeSession = true
    private var paused = false
    private var pumpingState: PumpingState? = null
    private var pauseDialog: BasicDialog? = null
    private var timeoutDialog: BasicDialog? = null
    /**
     * Only ever set to true and not saved, so the timeout dialog opens at most once per activity
     * instance.
     */
    private var timeoutShown = false
    private var rolldownShout: ShoutDialog? = null
    /**
     * Counts consecutive session fetch failures. It drives both the back-off delay and the
     * ten-retry limit, and a successful response sets it back to zero.
     */
    private var retryCount = 0
    private val apiService get() = pumpingViewModel
    /**
     * Holds the pending poll tasks. A cancelled java.util.Timer throws on any later schedule, so
     * every cancel here is followed by a new Timer.
     */
    private var sessionTimer = Timer()

    /**
     * Reads and writes the inherited session, so any update made here is also what the base
     * activity sees.
     */
    private var currentSession: FenbeNexSession?
        get() = session
        set(value) {
            session = value
        }

    /**
     * Does nothing without a user or session, or while paused. A TimerTask can call this on the
     * timer's thread after onPause, and the paused check turns such late calls into no-ops.
     */
    fun fetchSession() {
        val session = currentSession
        if (user == null || session == null || paused) return
        apiService.getFenbeNexSession(session.id)
    }

    /**
     * Stops any pending session polling and turns off auto resume
     */
    private fun resetSessionTimer() {
        // Clearing this flag stops onResume from polling again, on top of dropping the tasks
        // already queued.
        shouldResumeSession = false
        sessionTimer.cancel()
        sessionTimer = Timer()
    }

    override fun onBack() {
        onBackPressed()
    }

    override fun onAction() {
        val intent = Intent(this@FenbeNexPumpingActivity, HelpActivity::class.java)
        // A null state falls back to the ready-to-pump help, the same as a pending session.
        val helpCode: HelpActivity.HelpCode? = when (pumpingState) {
            PumpingState.SESSION_FUELLING -> HelpActivity.HelpCode.HELP_PIC_FILLING
            PumpingState.SESSION_PENDING -> HelpActivity.HelpCode.HELP_PAP_READY_TO_PUMP
            else -> HelpActivity.HelpCode.HELP_PAP_READY_TO_PUMP
        }
        intent.putExtra("EXTRA_HELP_CODE", helpCode)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Back is only handled while the session is pending. During fuelling super is not called,
        // so the back press is ignored and the screen stays open.
        if (pumpingState == PumpingState.SESSION_PENDING) {
            showCancelDialog()
            AppDependencies.instance.analytics.logEvent(CancelDialogEvent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A session passed in for resuming replaces the stored one before the base binds it.
        if (hasResumeExtras()) {
            paymentMethodId = intent.getStringExtra(paymentMethodIdTag)
            currentSession = intent.getParcelableExtra(sessionTag)
            intent.getParcelableExtra<User?>("_EXTRA_USER")?.let { FenbeNexSessionStore.user = it }
        }
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, ScreenEvent)
        binding = FenbeNexPumpingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Launches made with createSyvalioIntent carry only this extra, so the session shown comes
        // from the base activity, not from the intent.
        if (intent.getSerializableExtra(syvalioActionTag) != null) {
            syvalioAction = intent.getSerializableExtra(syvalioActionTag) as SyvalioAction
        }
        // The promo background is used for any applicable session, but the rolldown overlay only
        // appears when the user is not the winner.
        if (currentSession != null && currentSession!!.isOurShoutPromoApplicable) {
            if (currentSession != null && !currentSession!!.isOurShoutWinner) {
                showRolldownShout()
            }
            binding.contentLayout.background = ContextCompat.getDrawable(this, R.drawable.background_our_shout)
        }
        if (savedInstanceState != null) {
            // If the key is missing this defaults to false, so a restored screen won't poll on
            // resume unless polling was active when it was saved.
            shouldResumeSession = savedInstanceState.getBoolean("pic-should-resume-session", false)
            val stateValueString = savedInstanceState.getString(viewStateTag)
            // onSaveInstanceState always writes this key, so the non-null assertion holds for any
            // state this activity saved.
            pumpingState = PumpingState.valueOf(stateValueString!!)
        } else {
            // The UI for the state is drawn in onResume through setPumpingState; here only the
            // gauge starts tilted.
            pumpingState = PumpingState.SESSION_PENDING
            binding.fuelGauge.tiltLeft()
        }
        updatePumpSelections()
        binding.actionBar.setBackCallback(this)

        if(currentSession?.site?.siteName != null) {
            binding.includedInfo.subtitle.text =  currentSession?.site?.siteName
        } else {
            binding.includedInfo.root.visibility = View.GONE
        }
    }

    override fun onSessionResult(result: SessionResult) {
        when (result) {
            is SessionResult.GetGarbeTraSessionSuccess -> handleSessionResponse(result.result)
            is SessionResult.GetGarbeTraSessionFailure -> handleSessionError(result.error)
            is SessionResult.CancelFenbeNexSuccess -> {
                Logger.debug("CancelFenbeNexSuccess")
                AppDependencies.instance.analytics.logMessage("P@P Session cancelled ID: " + result.result.id)
                AppDependencies.instance.analytics.logMessage("P@P Session cancelled Last Status: " + result.result.status)
                // Polling is stopped before leaving, so no queued fetch can run against the
                // cancelled session.
                resetSessionTimer()
                retry()
                navigateAfterLostSession()
            }
            is SessionResult.CancelFenbeNexFailure -> {
                // After a failed cancel the screen stays as it was and polling is left as it was,
                // apart from the timeout dialog being closed and the error shown.
                dismissTimeoutDialog()
                retry()
                showError(result.error)
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        // Without this, a queued poll could call the API after the activity is gone.
        sessionTimer.cancel()
        rolldownShout?.dismiss()
        super.onDestroy()
    }

    private fun handleSessionResponse(session: FenbeNexSession?) {
        // A successful poll resets the back-off, so the next failure waits 7 seconds again.
        retryCount = 0
        Logger.debug(simpleName, "Session API response")
        // A success carrying a null session throws here.
        AppDependencies.instance.analytics.logMessage("P@P Session Last ID " + session!!.id)
        AppDependencies.instance.analytics.logMessage("P@P Session Last Status " + session.status)
        // applySessionState returns false once the screen is leaving, which ends the polling loop.
        // A response that arrives while paused also ends it until onResume.
        if (applySessionState(session) && !paused) {
            // lets check again soon
            sessionTimer.schedule(object : TimerTask() {
                override fun run() {
                    fetchSession()
                }
            }, 2000)
        }
    }

    /**
     * True only when both the payment method id and a session were passed in. createIntent with a
     * null payment method id does not count, and neither does any createSyvalioIntent launch.
     */
    private fun hasResumeExtras() = intent.getStringExtra(paymentMethodIdTag) != null &&
            (intent.getParcelableExtra<FenbeNexSession>(sessionTag) != null)

    private fun handleSessionError(error: Throwable) {
        dismissTimeoutDialog()
        // Incremented before the checks, so the first failure counts as 1. The delay is (2 + 5 ×
        // retryCount) seconds: 7 s, then 12 s, up to 52 s on the tenth failure. The eleventh
        // consecutive failure is no longer recoverable.
        retryCount++
        val baseResponse: BaseResponse = if (error is BaseResponse) {
            error
        } else {
            // Failures that are not BaseResponse, such as raw I/O errors, are treated as network
            // failures. These carry no retryable code here, so they stop polling rather than
            // retry.
            BaseResponse.makeNetworkFailedError()
        }
        val isRecoverable = isRecoverableError(baseResponse)
        // Recoverable errors are retried without any message to the user; only unrecoverable ones
        // show an error dialog.
        if (!isRecoverable) {
            showError(baseResponse)
        }
        Logger.debug(simpleName, "Session API failed.")
        if (shouldRetry(baseResponse, isRecoverable) && !paused) {
            sessionTimer.schedule(object : TimerTask() {
                override fun run() {
                    fetchSession()
                }
            }, (2L + 5L * retryCount) * 1000)
        }
    }

    /**
     * Only errors carrying the retryable code count as recoverable, and only for the first ten retries
     */
    private fun isRecoverableError(baseResponse: BaseResponse): Boolean {
        // A missing apiError or code counts as unrecoverable.
        if (retryCount <= 10 && baseResponse.apiError != null && baseResponse.apiError?.code != null) {
            return baseResponse.apiError?.code == ApiError.retryableCode
        }
        return false
    }

    /**
     * Returning false also leaves the screen: it opens the incomplete screen without a session and
     * stops polling.
     */
    private fun shouldRetry(baseResponse: BaseResponse, isRecoverable: Boolean): Boolean {
        if (isRecoverable) {
            return true
        }
        openIncompleteScreen(null)
        resetSessionTimer()
        return false
    }

    /**
     * Returns true to keep polling and false once it has started leaving the screen. A null status
     * leaves everything unchanged and keeps polling, and so does PENDING.
     */
    private fun applySessionState(session: FenbeNexSession): Boolean {
        if (currentSession != null) {
            // don't overwrite payment method.
            currentSession!!.pelneRoOrdered = session.pelneRoOrdered
            updatePumpSelections()
        }

        if (session.status != null) {
            // Any session with a status must carry expiresIn; a missing value throws here.
            val timeoutRemaining = session.expiresIn!!

            // The timeout check comes first. On the poll where expiresIn first goes negative, only
            // the dialog opens and the status is not checked until the next poll. Later polls fall
            // through to the status checks.
            if (timeoutRemaining < 0 && !this.timeoutShown) {
                shouldResumeSession = true
                timeoutShown = true
                showTimeoutDialog()
            } else if (session.status == FenbeNexSession.Status.INCOMPLETE.value) {
                openIncompleteScreen(session)
                shouldResumeSession = false
                return false
            } else if (session.status == FenbeNexSession.Status.COMPLETED.value) {
                // The completed session replaces the stored one before FenbeNexCompleteActivity
                // starts.
                currentSession = session
                shouldResumeSession = false
                if (rolldownShout != null) {
                    rolldownShout!!.dismiss()
                }
                dismissTimeoutDialog()
                AppDependencies.instance.analytics.logEvent(SessionCompleteEvent)
                startActivity(FenbeNexCompleteActivity.createIntent(this))
                finish()
                return false
            } else if (session.status != FenbeNexSession.Status.PENDING.value) {
                dismissTimeoutDialog()
                shouldResumeSession = true
                if (pumpingState != PumpingState.SESSION_FUELLING) {
                    setPumpingState(PumpingState.SESSION_FUELLING)
                }
            }
        }
        return true
    }

    /**
     * Leaves the screen once the session has been cancelled
     */
    private fun navigateAfterLostSession() {
        // A session passed in for resuming came from outside the normal flow, so the task is
        // cleared back to the gatekeeper instead of just closing.
        if (hasResumeExtras()) {
            openGateKeeper()
        } else {
            finish()
        }
    }

    private fun openGateKeeper() {
        val intent = Intent(this@FenbeNexPumpingActivity, GateKeeperActivity::class.java)
        // The gatekeeper becomes the root of a new task, and every screen below is dropped.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun openIncompleteScreen(session: FenbeNexSession?) {
        AppDependencies.instance.analytics.logEvent(IncompleteEvent)

        val intent = Intent(this@FenbeNexPumpingActivity, FenbeNexIncompleteActivity::class.java)
        intent.putExtra(FenbeNexIncompleteActivity.userExtraKey, user)
        intent.putExtra(FenbeNexIncompleteActivity.resumingSessionExtraKey, hasResumeExtras())
        // The flag is true only for a session with an order flag of true and an order attached;
        // the error path passes null, so it is false there.
        intent.putExtra(
            FenbeNexIncompleteActivity.coffeeOrderPlacedKey,
            (session != null && session.pelneRoOrdered == true && session.picPelneRo != null)
        )
        // If FenbeNexIncompleteActivity is already in the stack, the screens above it are cleared
        // and that instance is reused.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    private fun setPumpingState(pState: PumpingState?) {
        pumpingState = pState
        // A null state is stored but nothing is redrawn.
        when (pumpingState) {
            PumpingState.SESSION_PENDING -> showReadyToPumpState()
            PumpingState.SESSION_FUELLING -> showFuellingState()
            else -> Unit
        }
    }

    private fun showReadyToPumpState() {
        // A new listener is set on every redraw, replacing the previous one.
        binding.button.setOnClickListener {
            AppDependencies.instance.analytics.logEvent(CancelDialogEvent)
            showCancelDialog()
        }

        // Set the status title to include the selection i.e. pump 1
        binding.greenlightText.text = Html.fromHtml(
            String.format(resources.getString(R.string.pap_ready), currentSession?.fenbeNexSelection?.pump ?: "")
        )
        updatePumpButtonVisibility()

        binding.fuelGauge.tiltLeft()
        binding.actionBar.setTitle(R.string.pap_ready_title)
        binding.actionBar.setShowBackButton(false)
    }

    private fun showFuellingState() {
        // onResume redraws the current state, so this event is logged on every resume while
        // fuelling.
        AppDependencies.instance.analytics.logEvent(FuellingEvent)
        setPumpButtonEnabled(false)
        // Must run after pumpingState is set to fuelling, so the button is hidden.
        updatePumpButtonVisibility()
        binding.fuelGauge.tiltRight()
        binding.actionBar.setTitle(R.string.pap_fueling_title)
        binding.greenlightText.text = Html.fromHtml(
            String.format(
                resources.getString(R.string.pap_fueling),
                currentSession?.fenbeNexSelection?.pump ?: ""
            )
        )
        if (rolldownShout != null) {
            rolldownShout!!.dismiss()
        }
    }

    private fun setPumpButtonEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
        // The 40 dp minimum height is converted to pixels for the current screen.
        binding.button.minHeight = DimensUtil.dpToPx(40f).toInt()
    }

    private fun updatePumpButtonVisibility() {
        binding.button.visibility =
            if (pumpingState == PumpingState.SESSION_PENDING) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()

        binding.actionBar.pause()
        // handleSessionResponse and handleSessionError check this flag, so a response that arrives
        // after pausing does not schedule another poll.
        paused = true
        // Pending polls are dropped here; onResume restarts polling when shouldResumeSession is set.
        sessionTimer.cancel()
        sessionTimer = Timer()
        if (pauseDialog != null) {
            pauseDialog!!.dismiss()
        }
        binding.fuelGauge.stopWobble()
        dismissTimeoutDialog()
    }

    override fun onResume() {
        super.onResume()
        accountToken = AppDependencies.instance.localStore.user
        accountKey = AppDependencies.instance.localStore.regionCode
        binding.actionBar.setCallback(this)
        // Must be cleared before fetchSession, which returns early while paused.
        paused = false
        if (shouldResumeSession) {
            fetchSession()
        }
        // Redraws the UI for the current state, including a state restored in onCreate.
        setPumpingState(pumpingState)
        binding.fuelGauge.startWobble()
    }

    /**
     * Cancels the current session and closes the activity after.
     */
    private fun cancelSession() {
        AppDependencies.instance.analytics.logEvent(CancelSessionEvent)
        hideLoading()
        AppDependencies.instance.analytics.logMessage("Canceling session")
        // Without a session id no cancel is sent. The success and failure are handled by the
        // CancelFenbeNex branches of onSessionResult.
        currentSession?.id?.let {
            apiService.cancelFenbeNex(it)
        }
    }

    /**
     * Cancel dialog is shown after the cancel button is clicked and on back
     */
    private fun showCancelDialog() {
        val title = resourceText(R.string.pap_cancel_title)
        // When a beverage was ordered with the session, the dialog warns about that order instead
        // of showing the plain cancel text.
        val content = resourceText(if (currentSession?.pelneRoOrdered == true) R.string.non_modal_beverage_cancel_pic_text else R.string.pap_cancel_text)
        val button1 = Button(resourceText(R.string.pap_cancel_confirm)) {
            AppDependencies.instance.analytics.logMessage("canceled P@P")
            cancelSession()
            true
        }
        val button2 = Button(resourceText(R.string.pap_cancel_deny)) {
            AppDependencies.instance.analytics.logEvent(ResumeDeclinedEvent)
            true
        }
        // A new dialog is built on each call and not kept, so repeated back presses can stack
        // dialogs.
        val settings = DialogModel.Basic(
            title,
            content,
            drawable = R.drawable.cancel_dialog_icon,
            confirmButton = button1,
            cancelButton = button2
        )
        BasicDialog(this, settings).show()
    }

    private fun showRolldownShout() {
        rolldownShout = ShoutDialog.Builder(this)
            .setTitle(getString(R.string.pap_overlay_title))
            .setBody(getString(R.string.pap_overlay_body))
            .setAutoDismiss(false)
            .setImage(BitmapFactory.decodeResource(resources, R.drawable.promo_overlay_image))
            .build()
        rolldownShout!!.show()
    }

    private fun dismissTimeoutDialog() {
        if (timeoutDialog != null) {
            timeoutDialog!!.dismiss()
        }
    }

    private fun showTimeoutDialog() {
        // The dialog is reused once built and shown only if it isn't already open. Its only button
        // just returns true, so the poll started earlier carries on without extra work.
        timeoutDialog?.run {
            if (!isShowing) {
                show()
            }
        } ?: run {
            val title = resourceText(R.string.pap_retry_title)
            val content = resourceText(R.string.pap_retry_text)
            val continueButton = Button(resourceText(R.string.pap_retry_button)) {
                true
            }
            timeoutDialog = BasicDialog(
                this,
                DialogModel.Basic(
                    title = title,
                    content = content,
                    confirmButton = continueButton
                )
            )
            timeoutDialog?.show()
        }
    }

    private fun updatePumpSelections() {
        // A session without a selection shows no pump selections.
        binding.pumpSelections
            .bindSelection(
                currentSession?.fenbeNexSelection,
                currentSession?.pelneRoOrdered ?: false
            )
    }

    /**
     * Pairs with onCreate: the resume flag and the state name are restored there. pumpingState is
     * always set in onCreate, so the assertion holds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pic-should-resume-session", shouldResumeSession)
        outState.putString(viewStateTag, pumpingState!!.name)
    }

    companion object IntentFactory {
        fun getSyvalioActionKey(): String {
            return syvalioActionTag
        }

        fun getPaymentMethodIdKey(): String {
            return paymentMethodIdTag
        }

        fun createIntent(
            activity: Context,
            user: User?,
            session: FenbeNexSession?,
            paymentMethodId: String?
        ): Intent {
            val intent = Intent(activity, FenbeNexPumpingActivity::class.java)
            // onCreate reads this user only when the payment method id and session are both
            // present.
            intent.putExtra("_EXTRA_USER", user)
            intent.putExtra(getPaymentMethodIdKey(), paymentMethodId)
            intent.putExtra(sessionTag, session)
            return intent
        }

        fun createSyvalioIntent(
            activity: Context,
            syvalioAction: SyvalioAction?
        ): Intent {
            val intent = Intent(activity, FenbeNexPumpingActivity::class.java)
            intent.putExtra(getSyvalioActionKey(), syvalioAction)
            return intent
        }

        private val simpleName = FenbeNexPumpingActivity::class.java.simpleName
        /**
         * Keys are prefixed with the class's simple name so they don't clash with other extras.
         */
        private val syvalioActionTag = simpleName + ".SYVALIO_ACTION_TAG"
        private val paymentMethodIdTag = simpleName + ".PAYMENT_METHOD_ID_EXTRA_TAG"
        private val viewStateTag = simpleName + ".VIEW_STATE_TAG"
        private val sessionTag = simpleName + ".SESSION_TAG"
    }
}

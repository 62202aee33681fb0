package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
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
import core.Analytics
import core.CancelDialogEvent
import core.CancelSessionEvent
import core.FuellingEvent
import core.IncompleteEvent
import core.ResumeDeclinedEvent
import core.ScreenEvent
import core.SessionCompleteEvent
import databinding.FenbeNexPumpingBinding
import ui.DimensUtil
import ui.resourceText
import popups.ShoutDialog
import dialogs.OdometerDialog
import dialogs.OdometerDialogConfig.Button
import dialogs.OdometerDialogConfig.Settings
import logging.Logger
import viewmodels.OdometerViewModel
import viewmodels.SessionResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask

class FenbeNexPumpingActivity : FenbeNexBaseActivity(), ActionBarView.BackCallback, ActionBarView.HelpCallback {
    private enum class PumpingState {
        SESSION_PENDING,
        SESSION_FUELLING
    }

    private lateinit var binding: FenbeNexPumpingBinding

    private var paymentMethodId: String? = null
    private var accountToken: String? = null
    private var accountKey: String? = null
    private var syvalioAction: SyvalioAction? = null
    private var shouldResumeSession = true
    private var paused = false
    private var pumpingState: PumpingState? = null
    private var pauseDialog: OdometerDialog? = null
    private var timeoutDialog: OdometerDialog? = null
    private var timeoutShown = false
    private var rolldownShout: ShoutDialog? = null
    private var retryCount = 0
    private val apiService by viewModel<OdometerViewModel>()
    private var sessionTimer = Timer()
    fun fetchSession() {
        val session = currentSession
        // Polling is skipped while paused; onResume restarts it when shouldResumeSession is still
        // set.
        if (currentUser == null || session == null || paused) return
        apiService.fetchSession(session.id)
    }

    /**
     * Stops any pending session polling and turns off auto resume
     */
    private fun resetSessionTimer() {
        // Turning off auto resume here keeps onResume from restarting polling after the timer is
        // cancelled.
        shouldResumeSession = false
        sessionTimer.cancel()
        // A cancelled Timer cannot schedule new tasks, so a fresh one is created for any later
        // polling.
        sessionTimer = Timer()
    }

    override fun onPrepareSession() {
        super.onPrepareSession()
        loadSessionData()
    }

    override fun onSessionRestored() {
        val session = restoredSession()
        super.onSessionRestored()
        if (session != null) {
            resumeSessionIfNeeded()
        }
    }

    override fun onBackClicked() {
        onBackPressed()
    }

    override fun onHelpClicked() {
        val intent = Intent(this@FenbeNexPumpingActivity, HelpActivity::class.java)
        val helpCode: HelpActivity.HelpCode? = when (pumpingState) {
            PumpingState.SESSION_FUELLING -> HelpActivity.HelpCode.HELP_PIC_FILLING
            PumpingState.SESSION_PENDING -> HelpActivity.HelpCode.HELP_PAP_READY_TO_PUMP
            else -> HelpActivity.HelpCode.HELP_PAP_READY_TO_PUMP
        }
        intent.putExtra("EXTRA_HELP_CODE", helpCode)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Back is ignored once fuelling has started; only a pending session can be cancelled from
        // here.
        if (pumpingState == PumpingState.SESSION_PENDING) {
            showCancelDialog()
            Analytics.instance().logger().track(CancelDialogEvent)
        }
    }

    private fun resumeSessionIfNeeded(): Boolean {
        // The intent extra forces a resume even after shouldResumeSession was turned off.
        if (shouldResumeSession || intent.getBooleanExtra("pic-should-resume-session", false)) {
            pumpingState = PumpingState.SESSION_PENDING
            fetchSession()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance().logger().trackScreen(this, ScreenEvent)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FenbeNexPumpingBinding.inflate(inflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            val userExtra = intent.extras!!.getParcelable<User?>("_EXTRA_USER")
            if (userExtra != null) {
                currentUser = userExtra
            }
        }
        apiService.results.observe(this) { result ->
            when (result) {
                is SessionResult.LoadedPaymentMethods -> {
                    // Only reached after hasResumeExtras confirmed a payment method id and session
                    // were passed in.
                    val paymentMethod = result.paymentMethods.findById(paymentMethodId!!)
                    currentSession!!.paymentMethod = paymentMethod
                    updatePumpSelections()
                }
                is SessionResult.ErrorMessage -> showMessage(result.message)
                is SessionResult.SessionLoaded -> handleSessionResponse(result.session)
                is SessionResult.SessionError -> handleSessionError(result.error)
                is SessionResult.SessionCancelled -> {
                    Logger.debug("CancelFenbeNexSuccess")
                    Analytics.instance().logger().log("P@P Session cancelled ID: " + result.session.id)
                    Analytics.instance().logger().log("P@P Session cancelled Last Status: " + result.session.status)
                    resetSessionTimer()
                    clearSession()
                    navigateAfterLostSession()
                }
                is SessionResult.ResponseError -> {
                    dismissTimeoutDialog()
                    clearSession()
                    val response = result as? BaseResponse
                    if (response != null) {
                        showApiError(response)
                    } else {
                        showApiError(BaseResponse.unknownError())
                    }
                }
                else -> return@observe
            }
        }
        if (intent.getSerializableExtra(syvalioActionTag) != null) {
            syvalioAction = intent.getSerializableExtra(syvalioActionTag) as SyvalioAction
        }
        // Resuming needs both a payment method id and a session in the intent; the payment method
        // is then loaded asynchronously and attached to the session.
        if (hasResumeExtras()) {
            paymentMethodId = intent.getStringExtra(paymentMethodIdTag)
            currentSession = intent.getParcelableExtra(sessionTag)
            apiService.loadPaymentMethods()
        }
        if (currentSession != null && currentSession!!.isOurShout) {
            if (currentSession != null && !currentSession!!.isRolldownSeen) {
                showRolldownShout()
            }
            binding.backgroundView.background = ContextCompat.getDrawable(this, R.drawable.background_our_shout)
        }
        if (savedInstanceState != null) {
            shouldResumeSession = savedInstanceState.getBoolean("pic-should-resume-session", false)
            val stateValueString = savedInstanceState.getString(viewStateTag)
            // onSaveInstanceState always writes the state name, so it is present whenever a saved
            // state exists.
            pumpingState = PumpingState.valueOf(stateValueString!!)
        } else {
            pumpingState = PumpingState.SESSION_PENDING
            binding.pumpAnimation.showReady()
        }
        updatePumpSelections()
        binding.toolbar.setBackCallback(this)

        // The site card is hidden when no site name is available.
        if(currentSession?.site?.name != null) {
            binding.siteCard.siteName.text =  currentSession?.site?.name
        } else {
            binding.siteCard.root.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        rolldownShout?.dismiss()
        super.onDestroy()
    }

    private fun handleSessionResponse(session: FenbeNexSession?) {
        // A successful response resets the backoff so later errors start again from the shortest
        // delay.
        retryCount = 0
        Logger.debug(simpleName, "Session API response")
        Analytics.instance().logger().log("P@P Session Last ID " + session!!.id)
        Analytics.instance().logger().log("P@P Session Last Status " + session.status)
        // Polling continues only while applySessionState reports the session is still live and the
        // screen is in the foreground; a completed or incomplete session stops the loop.
        if (applySessionState(session) && !paused) {
            // lets check again soon
            sessionTimer.schedule(object : TimerTask() {
                override fun run() {
                    fetchSession()
                }
            }, 2000)
        }
    }

    private fun hasResumeExtras() = intent.getStringExtra(paymentMethodIdTag) != null &&
            (intent.getParcelableExtra<FenbeNexSession>(sessionTag) != null)

    private fun handleSessionError(error: Throwable) {
        dismissTimeoutDialog()
        retryCount++
        val baseResponse: BaseResponse = if (error is BaseResponse) {
            error
        } else {
            BaseResponse.unknownError()
        }
        // Non-recoverable errors are shown to the user before shouldRetry navigates away.
        val isRecoverable = isRecoverableError(baseResponse)
        if (!isRecoverable) {
            showApiError(baseResponse)
        }
        Logger.debug(simpleName, "Session API failed.")
        if (shouldRetry(baseResponse, isRecoverable)) {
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
        // retryCount is incremented before this check, so up to ten consecutive failures can still
        // be recoverable; the eleventh is treated as fatal even with the retryable code.
        if (retryCount <= 10 && baseResponse.apiError != null && baseResponse.apiError?.code != null) {
            return baseResponse.apiError?.code == ApiError.retryableCode
        }
        return false
    }

    private fun shouldRetry(baseResponse: BaseResponse, isRecoverable: Boolean): Boolean {
        if (isRecoverable) {
            return true
        }
        // A non-recoverable error leaves this screen for the incomplete screen and stops all
        // further polling.
        openIncompleteScreen(null)
        resetSessionTimer()
        return false
    }

    private fun applySessionState(session: FenbeNexSession): Boolean {
        if (currentSession != null) {
            // don't overwrite payment method.
            currentSession!!.coffeeIncluded = session.coffeeIncluded
            updatePumpSelections()
        }

        if (session.status != null) {
            // Any session with a status must carry timeoutRemaining; a missing value throws here.
            val timeoutRemaining = session.timeoutRemaining!!

            // The timeout dialog is shown at most once per activity instance; later negative
            // values fall through to the other status checks only on subsequent polls, since this
            // branch returns true without checking status.
            if (timeoutRemaining < 0 && !this.timeoutShown) {
                shouldResumeSession = true
                timeoutShown = true
                showTimeoutDialog()
            } else if (session.status == FenbeNexSession.Status.INCOMPLETE.value) {
                openIncompleteScreen(session)
                shouldResumeSession = false
                return false
            } else if (session.status == FenbeNexSession.Status.COMPLETED.value) {
                // The completed session replaces the current one before leaving, so the completion
                // screen sees the final state.
                currentSession = session
                shouldResumeSession = false
                if (rolldownShout != null) {
                    rolldownShout!!.dismiss()
                }
                dismissTimeoutDialog()
                Analytics.instance().logger().track(SessionCompleteEvent)
                startActivity(FenbeNexCompleteActivity.getIntent(this))
                finish()
                return false
            } else if (session.status != FenbeNexSession.Status.PENDING.value) {
                dismissTimeoutDialog()
                shouldResumeSession = true
                setPumpingState(PumpingState.SESSION_FUELLING)
            }
        }
        return true
    }

    /**
     * Leaves the screen once the session has been cancelled
     */
    private fun navigateAfterLostSession() {
        // A session passed in for resuming came from outside the normal flow, so the task is
        // cleared back to the gatekeeper instead of the pay-in-car home.
        if (hasResumeExtras()) {
            openGateKeeper()
        } else {
            openFenbeNexHome()
        }
    }

    private fun openGateKeeper() {
        val intent = Intent(this@FenbeNexPumpingActivity, GateKeeperActivity::class.java)
        // Clearing the task keeps the user from navigating back into a cancelled session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun openIncompleteScreen(session: FenbeNexSession?) {
        Analytics.instance().logger().track(IncompleteEvent)

        val intent = Intent(this@FenbeNexPumpingActivity, FenbeNexIncompleteActivity::class.java)
        intent.putExtra(FenbeNexIncompleteActivity.userExtraKey(), currentUser)
        // Tells the incomplete screen whether this session was resumed from intent extras.
        intent.putExtra(FenbeNexIncompleteActivity.fromResumeExtraKey(), hasResumeExtras())
        intent.putExtra(
            FenbeNexIncompleteActivity.coffeeExtraKey(),
            (session != null && session.coffeeIncluded != null && session.coffeeIncluded!! && session.coffeeOrder != null)
        )
        // Brings an existing incomplete screen to the top instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    private fun setPumpingState(pState: PumpingState?) {
        pumpingState = pState
        when (pumpingState) {
            PumpingState.SESSION_PENDING -> showReadyToPumpState()
            PumpingState.SESSION_FUELLING -> showFuellingState()
            else -> Unit
        }
    }

    private fun showReadyToPumpState() {
        binding.pumpButton.setOnClickListener {
            Analytics.instance().logger().track(CancelDialogEvent)
            showCancelDialog()
        }

        // Set the status title to include the selection i.e. £25 of fuel
        binding.statusText.text = Html.fromHtml(
            String.format(resources.getString(R.string.pap_ready), currentSession!!.selection!!.description)
        )
        updatePumpButtonVisibility()

        binding.pumpAnimation.showReady()
        binding.toolbar.setTitle(R.string.title_ready_to_pump)
        binding.toolbar.setShowBackButton(false)
    }

    private fun showFuellingState() {
        Analytics.instance().logger().track(FuellingEvent)
        setPumpButtonEnabled(false)
        updatePumpButtonVisibility()
        binding.pumpAnimation.showFuelling()
        binding.toolbar.setTitle(R.string.title_fuelling)
        binding.statusText.text = Html.fromHtml(
            String.format(
                resources.getString(R.string.pap_fueling),
                currentSession?.selection?.description ?: ""
            )
        )
        if (rolldownShout != null) {
            rolldownShout!!.dismiss()
        }
    }

    private fun setPumpButtonEnabled(enabled: Boolean) {
        binding.pumpButton.isEnabled = enabled
        // The minimum height is reapplied every time the enabled state changes.
        binding.pumpButton.minHeight = DimensUtil.dpToPx(40f).toInt()
    }

    private fun updatePumpButtonVisibility() {
        binding.pumpButton.visibility =
            if (pumpingState == PumpingState.SESSION_PENDING) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()

        binding.toolbar.pause()
        paused = true
        if (pauseDialog != null) {
            pauseDialog!!.dismiss()
        }
        binding.pumpAnimation.pause()
        // Dismissing here lets timeoutShown keep it from reappearing; the dialog object is reused
        // by showTimeoutDialog.
        dismissTimeoutDialog()
    }

    override fun onResume() {
        super.onResume()
        // Account details are refreshed on every resume.
        accountToken = Analytics.instance().account().token
        accountKey = Analytics.instance().account().key
        binding.toolbar.setCallback(this)
        paused = false
        if (shouldResumeSession) {
            fetchSession()
        }
        // Reapplies the current state so the button, title and animation match it after returning
        // to the screen.
        setPumpingState(pumpingState)
        binding.pumpAnimation.resume()
    }

    /**
     * Cancels the current session and closes the activity after.
     */
    private fun cancelSession() {
        Analytics.instance().logger().track(CancelSessionEvent)
        hideLoading()
        // The account is reset before the cancel request; success is handled in the
        // SessionCancelled result.
        Analytics.instance().account().reset()
        Analytics.instance().logger().log("Canceling session")
        currentSession?.id?.let {
            apiService.cancelSession(it)
        }
    }

    /**
     * Cancel dialog is shown after the cancel button is clicked and on back
     */
    private fun showCancelDialog() {
        val title = resourceText(R.string.pap_cancel_dialog_title)
        val content = resourceText(if (currentSession?.coffeeIncluded == true) R.string.pap_with_coffee_cancel_message else R.string.pap_cancel_message)
        val button1 = Button(resourceText(R.string.btn_yes_cancel)) {
            Analytics.instance().logger().log("canceled P@P")
            cancelSession()
            true
        }
        val button2 = Button(resourceText(R.string.btn_no_resume)) {
            Analytics.instance().logger().track(ResumeDeclinedEvent)
            true
        }
        val settings = Settings(
            title,
            content,
            topImageDrawableRes = R.drawable.greenlight_popup_garbetra,
            leftButton = button1,
            rightButton = button2
        )
        OdometerDialog(this, settings).show()
    }

    private fun showRolldownShout() {
        rolldownShout = ShoutDialog.Builder(this)
            .title(getString(R.string.our_shout_rolldown_title))
            .message(getString(R.string.our_shout_rolldown_body))
            .cancelable(false)
            .image(BitmapFactory.decodeResource(resources, R.drawable.our_shout_rolldown_image))
            .build()
        rolldownShout!!.show()
    }

    private fun dismissTimeoutDialog() {
        if (timeoutDialog != null) {
            timeoutDialog!!.dismiss()
        }
    }

    private fun showTimeoutDialog() {
        // Reuses an existing dialog and only shows it if it is not already visible.
        timeoutDialog?.run {
            if (!isShowing) {
                show()
            }
        } ?: run {
            val title = resourceText(R.string.pic_timeout_dialog_title)
            val content = resourceText(R.string.pic_timeout_dialog_msg)
            val continueButton = Button(resourceText(R.string.pic_timeout_dialog_btn)) {
                true
            }
            timeoutDialog = OdometerDialog(
                this,
                Settings(
                    title = title,
                    content = content,
                    leftButton = continueButton
                )
            )
            timeoutDialog?.show()
        }
    }

    private fun updatePumpSelections() {
        // Callers must ensure currentSession is set; selection and coffeeIncluded must be non-null
        // whenever a pump is present.
        if (currentSession!!.pump != null) {
            binding.pumpSelections
                .bind(
                    currentSession!!.selection!!,
                    currentSession!!.coffeeIncluded!!
                )
        }
    }

    /**
     * Saves whether polling should restart and the pumping state, both read back in onCreate.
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
        private val syvalioActionTag = simpleName + ".SYVALIO_ACTION_TAG"
        private val paymentMethodIdTag = simpleName + ".PAYMENT_METHOD_ID_EXTRA_TAG"
        private val viewStateTag = simpleName + ".VIEW_STATE_TAG"
        private val sessionTag = simpleName + ".SESSION_TAG"
    }
}

/*
 * Decides which screen follows app start and sends the user there. Each resume clears stored order
 * data, then either fetches the user, checks build information, or, when offline, routes from the
 * locally cached user. A fetched user leads to loadSelections, which resumes a stored pay-in-car
 * session through the session API when one is pending, and otherwise falls through to the build
 * check. The build check then routes by the support flag and the user's T&C state. The launching
 * methods check the shared pendingIntent field before starting anything; most of them also set it,
 * so that later launches in the same resume do nothing.
 */
package com.bp.bpmenz.intro

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.AutoFenbeNexFuellingResumeSessionEvent
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSelection
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSelection
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.fenbenex.FenbeNexMainActivity
import com.bp.bpmenz.payincarsn.FenbeNexSnMainActivity
import com.bp.bpmenz.progress.BlockProgressActivity
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityGateKeeperBinding
import java.util.Timer
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import app.theme.BackgroundImage
import intro.GateKeeperViewModel

class GateKeeperActivity : BaseDynamicBackgroundActivity() {
    private lateinit var binding: ActivityGateKeeperBinding
    /**
     * Koin-injected; it supplies the user, build information and session calls, each taking
     * separate success and failure callbacks.
     */
    private val api: GateKeeperViewModel by inject()

    private var snackbar: Snackbar? = null
    private var user: User? = null
    /**
     * Prevents overlapping getUser calls; it is set before the request and cleared in both
     * callbacks, so a failed fetch can be tried again.
     */
    private var fetchingUser: Boolean = false
    private var timer: Timer? = null
    private var paymentMethodId: String? = null
    private var promoCode: String? = null
    private var fenbeNexSession: FenbeNexSession? = null
    private var fenbeNexSelection: FenbeNexSelection? = null
    private var fenbeNexSnSession: FenbeNexSnSession.Wrapper? = null
    private var fenbeNexSnSelection: FenbeNexSnSelection? = null

    /**
     * Non-null means a navigation has already been started; onResume resets it so that routing can
     * run again after returning to this screen.
     */
    private var pendingIntent: Intent? = null

    /**
     * Resolved from Koin when the activity is constructed, not lazily like api.
     */
    private var wbcDataDependencies: WbcDataDependencies = KoinJavaComponent.get(WbcDataDependencies::class.java)

    private var sessionCheckStarted = false

    // Number of failed session API responses
    private var sessionRetryCount = 0

    companion object {
        /**
         * Bundle key under which the user survives recreation; onSaveInstanceState writes it and
         * onCreate reads it.
         */
        private const val userExtraKey = ".USER_EXTRA"
        /**
         * Error code value that isNetworkFailure treats as a transient network error.
         */
        private const val NETWORK_FAILED = "NETWORK_FAILED"
    }

    override fun getBackgroundKey(): BackgroundImage {
        return BackgroundImage.STANDARD_UNBLURRED
    }

    override fun applyBackground(bitmap: Bitmap) {
        binding.startImage.setImageBitmap(bitmap)
    }

    /**
     * Without an access token the connectivity callback is ignored entirely, including the
     * superclass handling; with one, it fetches the user only if none is loaded yet.
     */
    override fun onConnected() {
        if (AppDependencies.instance.localStore.accessToken != null) {
            super.onConnected()
            if (user == null) {
                fetchUser()
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gate_keeper)
        // The promo code can arrive at any time; it is read later by routePromoOrDashboard and
        // openWarning.
        AppsFlyerTracker.instance.setPromoHandler {
            promoCode = it
        }
        if (savedInstanceState != null) {
            val parcelable: Parcelable?
            parcelable = if (Build.VERSION.SDK_INT >= 34) {
                savedInstanceState.getParcelable(userExtraKey, User::class.java)
            } else {
                //noinspection deprecation
                savedInstanceState.getParcelable(userExtraKey) as? User
            }
            user = parcelable
        }
    }

    override fun onPause() {
        super.onPause()
        dismissSnackbar()
    }

    override fun onResume() {
        super.onResume()
        timer = Timer()
        // Clearing the guard here lets routing run again, for example after BlockProgressActivity
        // returns, since that launch does not finish this activity.
        pendingIntent = null
        wbcDataDependencies.clearSessionOrderData()
        if (isNetworkAvailable()) {
            // Online, a token without successful payment mapping forces a fresh user fetch;
            // everything else starts with the build check.
            if (needsPaymentSetup()) {
                fetchUser()
            } else {
                checkBuildInformation()
            }
        } else {
            // Offline path: the cached user is stored and routing goes straight to promo or
            // dashboard, skipping the build and T&C checks; if the load fails, the connection
            // snackbar is shown instead.
            AppDependencies.instance.localStore.loadUser({ user ->
                this.user = user
                if (AppDependencies.instance.localStore.shouldClearCache()) {
                    AppDependencies.instance.localStore.clearCache()
                }
                routePromoOrDashboard()
            }, {
                showConnectionSnackbar()
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restoring this user in onCreate lets onConnected skip a refetch.
        outState.putParcelable(userExtraKey, user)
    }

    /**
     * Every launch from this activity gets the custom transition, including the system settings
     * screen opened from the snackbar.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
    }

    private fun fetchUser() {
        if (!fetchingUser) {
            fetchingUser = true
            showLoading()
            // On success, the user is stored and session resolution begins; on failure, only the
            // error is shown and nothing routes.
            api.getUser({
                retry()
                fetchingUser = false
                user = it
                resolveSessions()
            }, {
                showError(it)
                fetchingUser = false
            })
        }
    }

    private fun launchNewTcs() {
        // Request code 1 distinguishes the new-T&Cs block from the version block, which uses 2.
        launchBlockProgress(BlockProgressActivity.Reason.NEW_TCS, 1)
    }

    /**
     * Called only from loadSelections, after it has confirmed a saved session id and a loaded
     * user.
     */
    private fun resumeSession(savedSessionId: String) {
        sessionCheckStarted = true
        showLoading()
        Logger.log("Session API called")
        fetchSession(savedSessionId)
    }

    private fun showConnectionSnackbar() {
        dismissSnackbar()
        // Prefers the header container and falls back to the content container; if neither view
        // exists, no snackbar is shown.
        val rootView = findViewById<View?>(R.id.pay_in_car_header_info_container) ?: findViewById(R.id.content_container)
        rootView?.let {
            // Indefinite length, so it stays until onPause or the next call dismisses it.
            snackbar = Snackbar.make(it, R.string.check_your_mobile_data, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(R.string.settings) {
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                }
                setActionTextColor(resources.getColor(R.color.snackbar_action_text))
                show()
            }
        }
    }

    private fun showNewVersionBlock() {
        launchBlockProgress(BlockProgressActivity.Reason.MANDATORY_NEW_VERSION, 2)
    }

    /**
     * Example: a user with current T&Cs accepted goes to promo or dashboard only while
     * needsPaymentSetup is true, otherwise to the warning; a user without accepted T&Cs gets the
     * new-T&Cs block, and a missing user gets the warning.
     */
    private fun routeUser() {
        if (user == null) {
            openWarning()
        } else if (hasFlaggedUser()) {
            if (needsPaymentSetup()) {
                routePromoOrDashboard()
            } else {
                openWarning()
            }
        } else {
            launchNewTcs()
        }
    }

    private fun routePromoOrDashboard() {
        // A promo code captured from the tracker takes priority over the dashboard.
        promoCode?.let {
            openPromoCode(it)
        } ?: run {
            openDashboard()
        }
    }

    private fun checkBuildInformation() {
        showLoading()
        api.getBuildInformation(
            1050,
            {
                retry()
                // Non-null assertion: a success response without build information throws inside
                // the callback.
                val buildInformation = it.buildInformation!!
                if (buildInformation.supported) {
                    routeUser()
                } else {
                    showNewVersionBlock()
                }
            },
            { showError(it) }
        )
    }

    /**
     * Reads every stored pay-in-car field and builds both selection variants from the same pump
     * and product, each with its own cost value.
     */
    private fun loadSelections() {
        val savedSessionId = AppDependencies.instance.localStore.getPicSessionId()
        val sessionStatus = AppDependencies.instance.localStore.getPicSessionStatus()
        val fenbeNexSiteNumber = AppDependencies.instance.localStore.getPicSessionPump()
        val fenbeNexSite = AppDependencies.instance.localStore.getPicSessionProduct()
        val preAuthOption = AppDependencies.instance.localStore.getPicSessionCost()
        val preAuthOptionSn = AppDependencies.instance.localStore.getPicSnSessionCost()
        // The stored payment method's id is kept only for the log lines in startFenbeNex and
        // startFenbeNexSn.
        AppDependencies.instance.localStore.getPicSessionPaymentMethod()?.also {
            paymentMethodId = it.bpmeId
        }
        fenbeNexSelection = FenbeNexSelection(fenbeNexSiteNumber, fenbeNexSite, preAuthOption)
        fenbeNexSnSelection = FenbeNexSnSelection(fenbeNexSiteNumber, fenbeNexSite, preAuthOptionSn)
        if (savedSessionId != null) {
            // A saved id with no recorded status is still resumed; a status that neither session
            // model treats as pending or in progress skips the resume.
            if (sessionStatus == null || FenbeNexSession.Status.isPendingOrInProgress(sessionStatus) || FenbeNexSnSession.Status.isPendingOrInProgress(sessionStatus)) {
                if (user != null) {
                    resumeSession(savedSessionId)
                    return
                }
            }
        }
        // Reached when there is no saved id, the status is finished, or the user is null.
        checkBuildInfo()
    }

    private fun checkBuildInfo() {
        checkBuildInformation()
    }

    private fun showError(exc: Throwable) {
        retry()
        handleError(exc)
    }

    private fun isNetworkFailure(response: BaseResponse): Boolean {
        // The counter is incremented before this check. Example: on failures 1 to 10, a
        // NETWORK_FAILED code returns true and the error handler is skipped; on failure 11 the
        // count is 11, the check returns false, and handleErrorResponse runs.
        return if (sessionRetryCount <= 10) {
            response.apiError?.errorCode != null &&
                    response.apiError?.errorCode == NETWORK_FAILED
        } else {
            false
        }
    }

    private fun fetchSession(savedSessionId: String) {
        // The flag picks which session API and which main activity are used to resume.
        if (SnSsuFlags.instance.isBeSnFlagSet) {
            fetchFenbeNexSnSession(savedSessionId)
        } else {
            fetchFenbeNexSession(savedSessionId)
        }
    }

    private fun fetchFenbeNexSession(savedSessionId: String?) {
        api.getFenbeNexSession(
            savedSessionId!!,
            {
                Logger.log("obtain pay in car session")
                // A session with no time left (expiresIn 0 or less), or one no longer pending or
                // in progress, goes down the normal build-check path. A null expiresIn throws.
                if ((it.expiresIn!! <= 0) || !FenbeNexSession.Status.isPendingOrInProgress(it.status)) {
                    checkBuildInfo()
                } else {
                    fenbeNexSession = it
                    Logger.log("pay in car session found")
                    startFenbeNex()
                }
            },
            {
                // Only BaseResponse failures count toward sessionRetryCount; other throwables go
                // straight to the generic handler.
                if (it is BaseResponse) {
                    sessionRetryCount++
                    if (!isNetworkFailure(it)) {
                        handleErrorResponse(it)
                    }
                    Logger.log("Session API failed.")
                } else {
                    handleError(it)
                }
            },
            {
                // This third callback falls back to the build check, the same as a finished
                // session.
                checkBuildInfo()
            }
        )
    }

    private fun fetchFenbeNexSnSession(savedSessionId: String?) {
        api.getSnFenbeNexSession(
            savedSessionId!!,
            {
                Logger.log("obtain pay in car session")
                // Same expiry and status test as the plain session, applied to the wrapped
                // session.
                if ((it.session.expiresIn!! <= 0) || !FenbeNexSnSession.Status.isPendingOrInProgress(it.session.status)) {
                    checkBuildInfo()
                } else {
                    fenbeNexSnSession = it
                    Logger.log("pay in car session found")
                    startFenbeNexSn()
                }
            },
            {
                if (it is BaseResponse) {
                    sessionRetryCount++
                    if (!isNetworkFailure(it)) {
                        handleErrorResponse(it)
                    }
                    Logger.log("Session API failed.")
                } else {
                    handleError(it)
                }
            },
            {
                checkBuildInfo()
            }
        )
    }

    /**
     * Example: a stored token with isMappingSucceeded false yields true; with no token it is
     * always false.
     */
    private fun needsPaymentSetup() = !AppDependencies.instance.localStore.isMappingSucceeded && AppDependencies.instance.localStore.accessToken != null

    @Synchronized private fun openDashboard() {
        if (pendingIntent != null) return
        // The intent is stored before launching, so a concurrent route that takes the lock next
        // sees it and returns.
        pendingIntent = DashboardActivity.IntentBuilder.createIntent(this@GateKeeperActivity)
        startActivity(pendingIntent!!)
        finish()
    }

    @Synchronized private fun startFenbeNex() {
        if (pendingIntent != null) return
        // The stored selection is attached to the session before it is handed to the recovery
        // intent.
        fenbeNexSession?.fenbeNexSelection = fenbeNexSelection
        AppDependencies.instance.analytics.logEvent(AutoFenbeNexFuellingResumeSessionEvent)
        // If either the user or the session is missing, the state is logged and the dashboard is
        // opened instead.
        if (user != null && fenbeNexSession != null) {
            startActivity(FenbeNexMainActivity.createRecoveryIntent(this@GateKeeperActivity, user!!, fenbeNexSession!!))
            finish()
        } else {
            Logger.log(
                "${user?.userId} $fenbeNexSession $paymentMethodId",
            )
            openDashboard()
        }
    }

    @Synchronized
    private fun openPromoCode(promoCode: String) {
        if (pendingIntent != null) return
        pendingIntent = TYCPromocodeActivity.createIntent(this@GateKeeperActivity, promoCode, true)
        startActivity(pendingIntent!!)
        finish()
    }

    @Synchronized private fun startFenbeNexSn() {
        if (pendingIntent != null) return
        // Safe calls: a null wrapper leaves the selection unattached, and the else branch then
        // opens the dashboard.
        fenbeNexSnSession?.session?.fenbeNexSelection = fenbeNexSnSelection
        AppDependencies.instance.analytics.logEvent(AutoFenbeNexFuellingResumeSessionEvent)
        if (user != null && fenbeNexSnSession != null) {
            startActivity(FenbeNexSnMainActivity.newRecoveryIntent(this@GateKeeperActivity, user!!, fenbeNexSnSession!!))
            finish()
        } else {
            Logger.log(
                "${user?.userId} $fenbeNexSnSession $paymentMethodId"
            )
            openDashboard()
        }
    }

    private fun hasFlaggedUser(): Boolean {
        // Returns true only for a loaded user whose current T&Cs are accepted.
        return (user != null) && user!!.isCurrentTCsAccepted()
    }

    private fun openWarning() {
        if (pendingIntent != null) return
        pendingIntent = Intent(this@GateKeeperActivity, WarningActivity::class.java)
        // Forwards any captured promo code so the warning screen can carry it on.
        if (promoCode != null) {
            pendingIntent!!.putExtra(WarningActivity.promoCodeExtra, promoCode)
        }
        startActivity(pendingIntent!!)
        finish()
    }

    /**
     * Launches the [BlockProgressActivity] if it hasn't been launched yet.
     */
    @Synchronized
    private fun launchBlockProgress(reason: BlockProgressActivity.Reason, requestCode: Int) {
        if (pendingIntent != null) return
        // Both the block reason and the current user, which may be null, are passed as extras.
        pendingIntent = Intent(this@GateKeeperActivity, BlockProgressActivity::class.java).apply {
            putExtra(BlockProgressActivity.blockReasonTag, reason)
            putExtra(BlockProgressActivity.userTag, user)
        }
        // Unlike the other routes, this does not finish the activity, so this screen stays beneath
        // the block screen.
        resultLauncher.launch(pendingIntent!!) {
            overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun resolveSessions() {
        // Its only step is loadSelections, which either resumes a session or falls back to the
        // build check.
        loadSelections()
    }

}

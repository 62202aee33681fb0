package com.bp.bpmenz.fenbenex

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/** The pay-in-car session and driver the older pay-in-car screens hand on to each other. */
object FenbeNexSessionStore {
    var session: FenbeNexSession? = null
    var user: User? = null
}

/**
 * Base of the older pay-in-car screens, which stand beside the fragment flow of FenbeNexMainActivity:
 * each binds the stored session and user to its own FenbeNexPumpingViewModel, and the screens that
 * authorise (coffee, passcode, no passcode) send the authorisation as FenbeNexAuthorisationFragment
 * does: a one-minute timeout, then the pumping screen on success.
 */
abstract class FenbeNexBaseActivity : BaseActivity() {

    val pumpingViewModel: FenbeNexPumpingViewModel by viewModel()

    var session: FenbeNexSession?
        get() = FenbeNexSessionStore.session
        set(value) {
            FenbeNexSessionStore.session = value
        }
    val user: User? get() = FenbeNexSessionStore.user

    var syvalioAction: SyvalioAction? = null
    private var timeoutJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user?.let { pumpingViewModel.setUserAndSession(it, session) }
        pumpingViewModel.viewEvents.observeErrors()
        pumpingViewModel.events.observe(this) { result ->
            when (result) {
                is FenbeNexResult.AuthorizeFenbeNexSuccess -> {
                    timeoutJob?.cancel()
                    retry()
                    AppDependencies.instance.localStore.writeFenbeNexSessionResponse(result.result)
                    startActivity(FenbeNexPumpingActivity.createSyvalioIntent(this, syvalioAction))
                }
                is FenbeNexResult.AuthorizeFenbeNexFailure -> {
                    timeoutJob?.cancel()
                    retry()
                    onAuthorisationError(result.error as? BaseResponse ?: BaseResponse.getGenericCarVehicleError())
                }
                else -> onSessionResult(result)
            }
        }
    }

    /** The view model's answers other than the authorisation's. */
    protected open fun onSessionResult(result: FenbeNexResult) {}

    /** The authorisation was refused: by default the error is shown and the screen stays. */
    protected open fun onAuthorisationError(error: BaseResponse) {
        showErrorDialog(error, null, null, null, null, null)
    }

    /**
     * Sends the session's authorisation with the passcode (empty without one), the beverage order
     * and the syvalio action; without an answer within a minute the generic error closes the screen.
     */
    protected fun authorisePayment(passcode: String, pelneRoId: String?, pelneRoTotalCents: Int) {
        val session = pumpingViewModel.session ?: return
        val authorization = session.sessionAuthorization ?: return showGenericError()
        authorization.passcode = passcode
        authorization.recentPelneRoId = pelneRoId
        val location = AppDependencies.instance.locationProvider.getLastKnownLocation()
        authorization.latitude = location?.latitude?.toString() ?: "0"
        authorization.longitude = location?.longitude?.toString() ?: "0"
        syvalioAction?.takeIf { it != SyvalioAction.NONE }?.let {
            authorization.syvalioAction = it.value.uppercase(Locale.getDefault())
        }
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(60_000L)
            showGenericError()
        }
        hideLoading()
        pumpingViewModel.authorizeFenbeNex(session.id, authorization)
    }

    protected fun isSessionExpiredError(error: BaseResponse): Boolean =
        error.apiError?.code in listOf(ApiError.attempts_left, ApiError.max_attempts_reached, ApiError.customer_not_found)

    protected fun isSpecificError(error: BaseResponse) = error.apiError?.code == ApiError.no_card_registered

    protected fun isCancelableError(error: BaseResponse) =
        error.apiError?.code in listOf(ApiError.forbidden, ApiError.unauthorized) || isSpecificError(error)

    protected fun showGenericError() {
        retry()
        showErrorDialog(BaseResponse.getGenericCarVehicleError(), null, null, null, null) { finish() }
    }
}

/*
 * Fetches a build description, a user and two kinds of payment sessions for the intro gate,
 * handing each result back through caller-supplied callbacks instead of exposing state. Every
 * method launches a coroutine in viewModelScope and collects a repository flow wrapped in the base
 * class's loading and exception handlers. Each emitted result sends its value to success or its
 * exception to failed. Both session lookups also log the session id and status to analytics before
 * calling success, and they take an extra apiException callback for the exception handler.
 */
package intro

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.garbetra.api.GarbeTraRepository
import app.fenbenex.FenbeNexRepository
import api.v2.ClientTcVersionRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.models.account.BuildInformation
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import kotlinx.coroutines.launch

class GateKeeperViewModel(
    private val accountRepository: AccountRepository,
    private val fenbeNexRepository: FenbeNexRepository,
    private val fenbeNexSnRepository: GarbeTraRepository,
    private val clientTcVersionRepository: ClientTcVersionRepository,
    private val analytics: AnalyticsManager
) : ChanneledBaseViewModel<UiEvent>() {

    fun getBuildInformation(
        version: Int,
        success: (BuildInformation.Wrapper) -> Unit,
        failed: (Throwable) -> Unit
    ) {
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared, and no callback fires after that.
        viewModelScope.launch {
            clientTcVersionRepository.getBuildInformation(version).withDefLoadingHandler()
                .withDefExceptionHandler().collect { result ->
                result.getOrNull()?.let(success)
                // A result carrying a value reaches only success, and one carrying an exception
                // reaches only failed, so each emission calls at most one of them.
                result.exceptionOrNull()?.let(failed)
            }
        }
    }

    fun getFenbeNexSession(
        sessionId: String,
        success: (FenbeNexSession) -> Unit,
        failed: (Throwable) -> Unit,
        apiException: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            // The caller's apiException replaces the default exception handler here, and it is
            // applied before the loading handler, which is the reverse of the order in
            // getBuildInformation and getUser.
            fenbeNexRepository.getFenbeNexSession(sessionId)
                .withExceptionHandler(apiException)
                .withDefLoadingHandler()
                .collect { result ->
                    result.getOrNull()?.session?.let {
                        // A result whose session is null calls neither success nor the analytics
                        // logging.
                        analytics.logMessage("P@P Session Last ID ${it.id}")
                        analytics.logMessage("P@P Session Last Status ${it.status}")
                        success(it)
                    }
                    result.exceptionOrNull()?.let(failed)
                }
        }
    }

    fun getSnFenbeNexSession(
        sessionId: String,
        success: (FenbeNexSnSession.Wrapper) -> Unit,
        failed: (Throwable) -> Unit,
        apiException: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            fenbeNexSnRepository.getSession(sessionId)
                .withExceptionHandler(apiException)
                .withDefLoadingHandler()
                .collect { result ->
                    result.getOrNull()?.let {
                        // This method passes the whole wrapper to success, while
                        // getFenbeNexSession passes only the inner session.
                        analytics.logMessage("P@P Session Last ID ${it.session.id}")
                        analytics.logMessage("P@P Session Last Status ${it.session.status}")
                        success(it)
                    }
                    result.exceptionOrNull()?.let(failed)
                }
        }
    }

    fun getUser(
        success: (User) -> Unit,
        failed: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            // This follows the same pattern as getBuildInformation, with the default loading and
            // exception handlers.
            accountRepository.getUser().withDefLoadingHandler()
                .withDefExceptionHandler().collect { result ->
                result.getOrNull()?.let(success)
                result.exceptionOrNull()?.let(failed)
            }
        }
    }
}

/*
 * Wraps payment-method and account API calls in cold Kotlin flows and keeps the payment-method
 * list cached in AppPreferences. Most methods emit a single Result built when the flow is
 * collected, using the stored auth token and the user id that withUserIdSuspend passes to its
 * block. The list paths share the cache: a fetch can show the saved list first and then saves each
 * successful fresh list. A delete reloads the list afterwards, and a reorder shows the new order
 * at once. The internal members let helper calls that receive this repository reuse its token and
 * request handling.
 */
package app.sydarix

import app.account.AccountApi
import app.base.BaseRepository
import app.common.Result
import app.payment.rewards.PaymentMethodApi
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.makeJsonObject
import com.bp.bpmenz.app.data.SessionState
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import com.bp.bpmenz.models.account.PasscodeConstraints
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.filters.ProductFilters
import com.bp.bpmenz.models.postbody.RadiumZentador
import com.bp.bpmenz.models.postbody.createChangePasscodeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PaymentCardsRepositoryImpl(
    internal val paymentCardsApi: PaymentMethodApi,
    private val accountApi: AccountApi,
    internal val localEntity: AppPreferences,
    private val analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), PaymentService {

    /**
     * Emits exactly one value: the outcome of patchPaymentMethod for the user id supplied by
     * withUserIdSuspend. The cached list is not updated here.
     */
    override suspend fun addPaymentMethod(paymentMethod: PaymentMethod): Flow<Result<PaymentMethodWrapper>> {
        return flow {
            emit(withUserIdSuspend { patchPaymentMethod(it, paymentMethod) })
        }
    }

    override suspend fun changePasscode(passcode: String): Flow<Result<PasscodeConstraints.Wrapper>> {
        return flow {
            emit(setPasscodeStep(passcode))
        }
    }

    override suspend fun resendAuthorityEmail(paymentId: String): Flow<Result<BaseResponse>> {
        return flow {
            emit(resendAuthorityEmailStep(paymentId))
        }
    }

    /**
     * The arguments are passed to swapPaymentMethodSortOrder in reverse order. predicted is the
     * full list to show, and only promoted is sent to the server.
     */
    override suspend fun reorderPaymentMethods(
        promoted: PaymentMethod,
        predicted: MutableList<PaymentMethod>
    ): Flow<Result<PaymentMethodList>> {
        return swapPaymentMethodSortOrder(predicted, promoted)
    }

    override suspend fun getPaymentMethods(cacheStrategy: SessionState): Flow<Result<PaymentMethodList>> {
        return getPaymentMethodsFlow(cacheStrategy)
    }

    override suspend fun getPaymentMethodForRequest(requestId: String): Flow<kotlin.Result<PaymentMethodWrapper>> {
        return flow {
            // The auth token and user id are read when the flow is collected, not when this method is
            // called.
            with(paymentCardsApi.confirmOpenLoop(getLocalAuthToken(), getLocalUserId(),
                    requestId)) {
                // getResult turns the API response into a kotlin.Result. These flows therefore
                // carry a different Result type than the app.common.Result flows in this class.
                emit(getResult())
            }
        }
    }

    override suspend fun addZentaDor(zentador: RadiumZentador): Flow<kotlin.Result<PaymentMethodWrapper>> {
        return flow {
            with(paymentCardsApi.createZentador(getLocalAuthToken(), getLocalUserId(), zentador)) {
                emit(getResult())
            }
        }
    }

    override suspend fun getOpenLoopProvisioningUrl(): Flow<kotlin.Result<OpenLoopProvisioningURL>> {
        return flow {
            with(paymentCardsApi.requestOpenLoopProvisioning(getLocalAuthToken(), getLocalUserId())) {
                emit(getResult())
            }
        }
    }

    override suspend fun getPaymentMethod(paymentMethodId: String): Flow<Result<PaymentMethodWrapper>> {
        return flow {
            emit(withUserIdSuspend { GetPaymentMethodLambda(this@PaymentCardsRepositoryImpl, it).invoke(paymentMethodId) })
        }
    }

    override suspend fun cancelRequest(requestNumber: String): Flow<kotlin.Result<BaseResponse>> {
        return flow {
            with(paymentCardsApi.requestZentador(getLocalAuthToken(), getLocalUserId(),
                    makeJsonObject("request_number", requestNumber))) {
                emit(getResult())
            }
        }
    }

    override suspend fun getFuelProducts(cacheStrategy: SessionState): Flow<Result<ProductFilters>> {
        // The flow collector itself is handed to FetchFuelProductsFlow, so how many values are
        // emitted, and what they are, is decided there.
        return flow { FetchFuelProductsFlow(cacheStrategy, this@PaymentCardsRepositoryImpl).invoke(this) }
    }


    /**
     * On failure, the error is emitted and the flow ends. The successful delete result is never
     * emitted; the collector gets the reloaded list instead.
     */
    override suspend fun deletePaymentMethod(bpmeId: String): Flow<Result<PaymentMethodList>> {
        return flow {
            val deleteResult = withUserIdSuspend { DeleteResultLambda(this@PaymentCardsRepositoryImpl, it).invoke(bpmeId) }
            // Only Result.Error stops the flow here. Any other result falls through to the reload.
            if (deleteResult is Result.Error) {
                emit(deleteResult)
                return@flow
            }
            // After a successful delete, reload the payment methods and forward them
            getPaymentMethods(SessionState.IdleSession).catch { DeletePaymentMethodCatch().invokeWithError(this, it) }.collect(ResultForwarder<PaymentMethodList>(this))
        }
    }

    /** The bearer token the helper calls send as their Authorization header. */
    internal val authToken: String
        get() = localAuthToken

    /**
     * Delegates to the base class getResponse. The action text is the label attached to a failed
     * call.
     */
    internal suspend fun <T> executeRequest(apiCall: suspend () -> retrofit2.Response<T>, action: String): Result<T> =
        getResponse(apiCall, action)

    /**
     * Emits one or two values. With an ActiveSession and a saved list, the cached list comes first
     * and the fresh result second. With an IdleSession, or when nothing is saved, only the fresh
     * result is emitted.
     */
    private suspend fun getPaymentMethodsFlow(
        session: SessionState
    ): Flow<Result<PaymentMethodList>> = flow {
        // An active session shows the cached list before the fresh one arrives
        if (session is SessionState.ActiveSession) {
            val savedPaymentMethods = localEntity.getPaymentMethods()
            if (savedPaymentMethods != null) {
                emit(Result.Factory.success(savedPaymentMethods))
            }
        }
        val result = withUserIdSuspend { GetPaymentMethodsLambda(this@PaymentCardsRepositoryImpl).invoke(it) }
        // Only a successful fetch replaces the cache. An error leaves the previously saved list in
        // place and is still emitted.
        if (result is Result.Success) {
            result.data.copyPaymentMethods()
            localEntity.savePaymentMethods(result.data)
        }
        emit(result)
    }

    /**
     * The public caller names this value paymentId. It is sent unchanged as the third argument of
     * sendAuthorityNotification.
     */
    private suspend fun resendAuthorityEmailStep(
        zentadorId: String
    ): Result<BaseResponse> {
        return withUserIdSuspend { input ->
            executeRequest({
                paymentCardsApi.sendAuthorityNotification(
                    authToken,
                    input,
                    zentadorId
                )
            }, action = "Error resending zentador authority email")
        }
    }

    private suspend fun setPasscodeStep(
        newPasscode: String
    ): Result<PasscodeConstraints.Wrapper> {
        return withUserIdSuspend { input ->
            executeRequest({
                accountApi.changePasscode(
                    authToken,
                    input,
                    createChangePasscodeData(newPasscode)
                )
            }, action = "Error changing passcode")
        }
    }

    /**
     * Example: for the list [A, B, C] with method B, [A, B, C] is emitted first, then only B is
     * sent under B's bpme id. On success the shown list is saved, so the collector sees one value;
     * on failure a reloaded list follows, so the collector sees two.
     */
    private suspend fun swapPaymentMethodSortOrder(
        paymentMethods: List<PaymentMethod>,
        method: PaymentMethod
    ): Flow<Result<PaymentMethodList>> = flow {
        // The new order is shown at once; a failed update reloads the list
        val paymentMethodList = PaymentMethodList(paymentMethods)
        // Emitted before the server call, so the collector sees the new order even if the update
        // later fails.
        emit(Result.Factory.success(paymentMethodList))
        val result = withUserIdSuspend { input ->
            executeRequest({
                paymentCardsApi.updatePaymentMethod(
                    authToken,
                    input,
                    method.getBpmeId(),
                    method
                )
            }, action = "Error updating swap order of payment methods")
        }
        if (result is Result.Success) {
            // Saves the locally built list rather than a server response, because
            // updatePaymentMethod's success data is not used.
            localEntity.savePaymentMethods(
                paymentMethodList
            )
        } else {
            // Reloads with IdleSession, so no cached list is emitted and the previous order is not
            // cached. An exception thrown during the reload becomes an error result built from its
            // toString.
            getPaymentMethodsFlow(session = SessionState.IdleSession)
                .catch { emit(value = Result.Factory.errorFromMessage<PaymentMethodList>(it.toString())) }
                .collect { emit(it) }
        }
    }
}

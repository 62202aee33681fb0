package app.sydarix

import app.account.AccountApi
import app.common.Result
import app.payment.rewards.PaymentMethodApi
import com.bp.bpmenz.app.data.SessionState
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.PasscodeConstraints
import com.bp.bpmenz.models.postbody.createChangePasscodeData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Cached lists come from savedList; network calls go through savedRepository and accountApi.
 */
internal class PaymentCardsRepositoryImpl @Inject constructor(
    private val savedList: PaymentCardsDataLocalApi,
    private val savedRepository: PaymentMethodApi,
    private val accountApi: AccountApi,
) : PaymentCardsRepositoryApi {

    override suspend fun getPaymentMethods(
        session: SessionState
    ): Flow<Result<PaymentMethodList>> = flow {
        // An active session shows the cached list before the fresh one arrives
        if (session is SessionState.ActiveSession) {
            val savedPaymentMethods = savedList.getSavedList()
            // With no saved list, nothing is emitted until the request completes, so collectors
            // get one value instead of two.
            if (savedPaymentMethods != null) {
                emit(Result.Factory.success(savedPaymentMethods))
            }
        }
        val result = executeSuspend(GetPaymentMethodsLambda(this@PaymentCardsRepositoryImpl))
        if (result is Result.Success) {
            // copyPaymentMethods runs before saving, so the cache holds the list in the same state
            // that is emitted.
            result.value.copyPaymentMethods()
            savedList.saveList(paymentMethodList = result.value)
        }
        emit(result)
    }

    override suspend fun resendZentadorAuthorityEmail(
        zentadorId: String
    ): Result<BaseResponse> {
        // The caller gets the Result directly; this call does not touch the cached list.
        return executeSuspend { input ->
            executeRequest({
                savedRepository.sendAuthorityNotification(
                    sessionId,
                    input,
                    zentadorId
                )
            }, errMessage = "Error resending zentador authority email")
        }
    }

    override suspend fun setPasscode(
        newPasscode: String
    ): Result<PasscodeConstraints.Wrapper> {
        return executeSuspend { input ->
            executeRequest({
                accountApi.changePasscode(
                    sessionId,
                    input,
                    createChangePasscodeData(newPasscode)
                )
            }, errMessage = "Error changing passcode")
        }
    }

    override suspend fun swapPaymentMethodSortOrder(
        paymentMethods: List<PaymentMethod>,
        method: PaymentMethod
    ): Flow<Result<PaymentMethodList>> = flow {
        // The new order is shown at once; a failed update reloads the list
        val paymentMethodList = PaymentMethodList(paymentMethods)
        // This optimistic list is emitted before the request and is not cached until the server
        // accepts the change.
        emit(Result.Factory.success(paymentMethodList))
        val result = executeSuspend { input ->
            executeRequest({
                savedRepository.updatePaymentMethod(
                    sessionId,
                    input,
                    id = method.getBpmeId(),
                    method
                )
            }, errMessage = "Error updating swap order of payment methods")
        }
        if (result is Result.Success) {
            // Only a successful update overwrites the cache; a failure leaves the previous cached
            // order for the reload.
            savedList.saveList(
                paymentMethodList
            )
        } else {
            // The idle session skips the cached emit, so the collector receives only the server's
            // list (or error) after the optimistic one was shown.
            getPaymentMethods(session = SessionState.IdleSession)
                .catch { emit(value = Result.Factory.error(it.toString())) }
                .collect { emit(it) }
        }
    }
}

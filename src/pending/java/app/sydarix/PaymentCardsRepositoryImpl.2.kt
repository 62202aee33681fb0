package app.sydarix

import app.account.AccountApi
import app.base.BaseRepository
import app.common.Result
import app.payment.rewards.PaymentMethodApi
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.JsonBuilder
import com.bp.bpmenz.app.data.SessionState
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import com.bp.bpmenz.models.account.PasscodeConstraints
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.filters.ProductFilters
import com.bp.bpmenz.models.postbody.RadiumZentador
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Every operation returns a cold flow, so no request is sent until a collector subscribes, and
 * each new collection repeats the request.
 */
class PaymentCardsRepositoryImpl(
    private val paymentCardsApi: PaymentMethodApi,
    private val accountApi: AccountApi,
    private val localEntity: AppPreferences,
    private val analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), PaymentService {

    override suspend fun updatePaymentMethod(paymentMethod: PaymentMethod): Flow<Result<PaymentMethodWrapper>> {
        return flow {
            // Each emit runs the step through withUserIdSuspend, so the request is built with the
            // stored user id and the flow emits exactly one Result.
            emit(withUserIdSuspend(PatchPaymentMethodStep(this@PaymentCardsRepositoryImpl, paymentMethod)))
        }
    }

    override suspend fun setPasscode(passcode: String): Flow<Result<PasscodeConstraints.Wrapper>> {
        return flow {
            emit(withUserIdSuspend(SetPasscodeStep(this@PaymentCardsRepositoryImpl, passcode)))
        }
    }

    override suspend fun resendZentadorAuthorityEmail(email: String): Flow<Result<out BaseResponse>> {
        return flow {
            emit(withUserIdSuspend(ResendAuthorityEmailStep(this@PaymentCardsRepositoryImpl, email)))
        }
    }

    override suspend fun reorderPaymentMethods(
        promoted: PaymentMethod,
        predicted: List<PaymentMethod>
    ): Flow<Result<PaymentMethodList>> {
        // Ordering and caching for the swap are left to SwapSortOrderFlow; nothing runs until the
        // returned flow is collected.
        return flow(SwapSortOrderFlow(predicted, this, promoted))
    }

    override suspend fun getPaymentMethods(cacheStrategy: SessionState): Flow<Result<PaymentMethodList>> {
        return flow(PaymentMethodsFlowCollector(cacheStrategy, this))
    }

    /**
     * These endpoints return kotlin.Result, not app.common.Result, so callers handle two different
     * result types from this repository.
     */
    override suspend fun handleProvisioningResultReceived(requestId: String): Flow<kotlin.Result<PaymentMethodWrapper>> {
        return flow {
            // The user id and name are read when the flow is collected, not when this method is
            // called.
            with(paymentCardsApi.confirmOpenLoop(getLocalUserId(), getLocalUserName(),
                    requestId)) {
                emit(getResult())
            }
        }
    }

    override suspend fun preprovisionZentador(zentador: RadiumZentador): Flow<kotlin.Result<PaymentMethodWrapper>> {
        return flow {
            with(paymentCardsApi.createZentador(getLocalUserId(), getLocalUserName(), zentador)) {
                emit(getResult())
            }
        }
    }

    override suspend fun requestOpenLoopProvisioningURL(): Flow<kotlin.Result<OpenLoopProvisioningURL>> {
        return flow {
            with(paymentCardsApi.requestOpenLoopProvisioning(getLocalUserId(), getLocalUserName())) {
                emit(getResult())
            }
        }
    }

    override suspend fun getPaymentMethod(paymentMethodId: String): Flow<Result<PaymentMethodWrapper>> {
        return flow {
            emit(withUserIdSuspend(GetPaymentMethodLambda(this@PaymentCardsRepositoryImpl, paymentMethodId)))
        }
    }

    override suspend fun requestPreprovisionZentador(requestNumber: String): Flow<kotlin.Result<out BaseResponse>> {
        return flow {
            with(paymentCardsApi.requestZentador(getLocalUserId(), getLocalUserName(),
                    JsonBuilder.createJsonObject("request_number", requestNumber))) {
                emit(getResult())
            }
        }
    }

    override suspend fun getFuelProducts(cacheStrategy: SessionState): Flow<Result<ProductFilters>> {
        return flow(FetchFuelProductsFlow(cacheStrategy, this))
    }


    override suspend fun deletePaymentMethodWithBpmeId(bpmeId: String): Flow<Result<PaymentMethodList>> {
        return flow {
            val deleteResult = withUserIdSuspend(DeleteResultLambda(this@PaymentCardsRepositoryImpl, bpmeId))
            // A failed delete is emitted as the only value and the reload is skipped, so callers
            // never see a stale list presented as the post-delete state.
            if (deleteResult is Result.Error) {
                emit(deleteResult)
                return@flow
            }
            // After a successful delete, reload the payment methods and forward them
            getPaymentMethods(SessionState.IdleSession).catch(DeletePaymentMethodCatch()).collect(ResultForwarder(this))
        }
    }

}

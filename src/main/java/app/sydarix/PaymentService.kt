/*
 * Declares the suspend operations for payment methods, request-linked payment data, provisioning,
 * fuel products and passcode changes, each returning a Flow of a wrapped result. Two wrappers are
 * mixed: kotlin.Result, aliased as ApiResult, and app.common.Result, so callers must check which
 * one each method emits.
 */
package app.sydarix

import com.bp.bpmenz.app.data.SessionState
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import com.bp.bpmenz.models.account.PasscodeConstraints
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.filters.ProductFilters
import com.bp.bpmenz.models.postbody.RadiumZentador
import kotlin.Result as ApiResult
import app.common.Result
import kotlinx.coroutines.flow.Flow

interface PaymentService {
    /**
     * Emits kotlin.Result through the ApiResult alias, unlike the app.common.Result methods such
     * as getPaymentMethod below.
     */
    suspend fun addZentaDor(requestBody: RadiumZentador): Flow<ApiResult<PaymentMethodWrapper>>

    suspend fun getOpenLoopProvisioningUrl(): Flow<ApiResult<OpenLoopProvisioningURL>>

    suspend fun getPaymentMethod(paymentMethodId: String): Flow<Result<PaymentMethodWrapper>>

    suspend fun cancelRequest(requestNumber: String): Flow<ApiResult<BaseResponse>>

    suspend fun deletePaymentMethod(paymentId: String): Flow<Result<PaymentMethodList>>

    suspend fun getPaymentMethodForRequest(requestId: String): Flow<ApiResult<PaymentMethodWrapper>>

    suspend fun addPaymentMethod(paymentMethod: PaymentMethod): Flow<Result<PaymentMethodWrapper>>

    suspend fun resendAuthorityEmail(paymentId: String): Flow<Result<BaseResponse>>

    /**
     * The list parameter is typed MutableList rather than List, so implementations are able to
     * change the caller's list.
     */
    suspend fun reorderPaymentMethods(
        promoted: PaymentMethod,
        predicted: MutableList<PaymentMethod>
    ): Flow<Result<PaymentMethodList>>

    /**
     * Callers that omit the argument get SessionState.ActiveSession.ExpiredSession;
     * getFuelProducts has the same default.
     */
    suspend fun getPaymentMethods(cacheStrategy: SessionState = SessionState.ActiveSession.ExpiredSession): Flow<Result<PaymentMethodList>>

    suspend fun getFuelProducts(cacheStrategy: SessionState = SessionState.ActiveSession.ExpiredSession): Flow<Result<ProductFilters>>

    suspend fun changePasscode(newPasscode: String): Flow<Result<PasscodeConstraints.Wrapper>>
}

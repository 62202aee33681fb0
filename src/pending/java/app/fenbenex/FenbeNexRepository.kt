package app.fenbenex

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioEarnings
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.fenbenex.SessionAuthorization
import com.bp.bpmenz.models.preferences.UserPreference
import com.bp.bpmenz.models.preferences.UserPreferenceRequest
import fh.Result
import kotlinx.coroutines.flow.Flow

/**
 * Mirrors FenbeNexApi without auth token or user id parameters, so implementations must supply
 * both themselves.
 */
interface FenbeNexRepository {
    /**
     * Each call returns a Flow of Result, so an outcome, failure included, can arrive as an
     * emitted value. preAuthAmount stays a string to match the API query.
     */
    suspend fun getSyvalioEarningsFlow(sessionId: String, preAuthAmount: String): Flow<Result<SyvalioEarnings.Wrapper>>
    suspend fun authorizeGarbeTraSessionFlow(sessionId: String, body: SessionAuthorization): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun getPaymentMethodsFlow(): Flow<Result<PaymentMethodList>>
    suspend fun createGarbeTraSessionFlow(body: CreateSession): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun dismissReviewPromptFlow(): Flow<Result<BaseResponse>>
    suspend fun updatePaymentMethodFlow(paymentMethodId: String, paymentMethod: PaymentMethod): Flow<Result<PaymentMethodWrapper>>
    suspend fun getGarbeTraSessionFlow(sessionId: String): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun getPromotionsFlow(): Flow<Result<PromotionMembership.ListWrapper>>
    suspend fun cancelGarbeTraSessionFlow(sessionId: String): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun acknowledgeReviewPromptFlow(): Flow<Result<BaseResponse>>
    suspend fun updateUserPreferenceFlow(key: String, body: UserPreferenceRequest): Flow<Result<UserPreference.Wrapper>>
}

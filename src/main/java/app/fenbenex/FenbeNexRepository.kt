/*
 * Declares the data-layer contract over the FenbeNex endpoints. Every call is a suspend function
 * returning a Flow of Result, so callers first invoke it from a coroutine and then collect the
 * Flow to get either the payload or a captured failure.
 */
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
import kotlinx.coroutines.flow.Flow

/**
 * Mirrors FenbeNexApi without auth token or user id parameters, so implementations must supply
 * both themselves.
 */
interface FenbeNexRepository {
    suspend fun getSyvalioEarnings(sessionId: String, preAuthAmount: String): Flow<Result<SyvalioEarnings.Wrapper>>
    /**
     * Matches authorizeGarbeTraSession in FenbeNexApi by its parameters and result type.
     */
    suspend fun authorizeFenbeNex(sessionId: String, body: SessionAuthorization): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun getPaymentMethods(): Flow<Result<PaymentMethodList>>
    suspend fun createFenbeNexSession(body: CreateSession): Flow<Result<FenbeNexSession.Wrapper>>
    /**
     * Matches dismissReviewPrompt, while resolveReviewPromptAcknowledge pairs with
     * acknowledgeReviewPrompt.
     */
    suspend fun resolveReviewPromptDismiss(): Flow<Result<BaseResponse>>
    suspend fun updatePaymentMethod(paymentMethodId: String, paymentMethod: PaymentMethod): Flow<Result<PaymentMethodWrapper>>
    suspend fun getFenbeNexSession(sessionId: String): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun getPromotions(): Flow<Result<PromotionMembership.ListWrapper>>
    suspend fun cancelFenbeNex(sessionId: String): Flow<Result<FenbeNexSession.Wrapper>>
    suspend fun resolveReviewPromptAcknowledge(): Flow<Result<BaseResponse>>
    /**
     * Its body and result types match the PUT endpoint updateUserPreference.
     */
    suspend fun updateOrCreatePreference(key: String, body: UserPreferenceRequest): Flow<Result<UserPreference.Wrapper>>
}

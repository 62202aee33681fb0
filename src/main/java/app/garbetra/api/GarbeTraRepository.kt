package app.garbetra.api

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.payincarsn.CreateSession
import com.bp.bpmenz.models.payincarsn.FenbeNexCancelled
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.SessionAuthorization
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for pay-at-pump operations.
 *
 * Exposes each operation as a flow of [Result] values.
 */
interface GarbeTraRepository {

    /**
     * Creates a new pay-at-pump session and returns its details.
     */
    suspend fun createSession(body: CreateSession): Flow<Result<FenbeNexSnSession.Wrapper>>

    /**
     * Retrieves the current state of an existing pay-at-pump session.
     */
    suspend fun getSession(sessionId: String): Flow<Result<FenbeNexSnSession.Wrapper>>

    /**
     * Authorizes a pay-at-pump session.
     */
    suspend fun authorizeSession(
        sessionId: String,
        body: SessionAuthorization
    ): Flow<Result<FenbeNexSnSession.Wrapper>>

    /**
     * Cancels a pay-at-pump session.
     */
    suspend fun cancelSession(sessionId: String): Flow<Result<FenbeNexCancelled>>

    /**
     * Updates one of the user's saved payment methods.
     */
    suspend fun updatePaymentMethod(
        paymentMethodId: String,
        paymentMethod: PaymentMethod
    ): Flow<Result<PaymentMethodWrapper>>

    /**
     * Dismisses a review prompt.
     */
    suspend fun dismissReviewPrompt(): Flow<Result<BaseResponse>>

    /**
     * Acknowledges a review prompt.
     */
    suspend fun acknowledgeReviewPrompt(): Flow<Result<BaseResponse>>
}

/*
 * Declares the Retrofit HTTP calls for pay-at-pump sessions, payment method updates and review
 * prompt resolution. Every call sends the given string unchanged as the Authorization header and
 * puts the user id into the path. Because each returns Response, a non-2xx status comes back as a
 * value to inspect rather than an exception, while network failures still throw from the suspend
 * call.
 */
package app.garbetra.api

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.payincarsn.CreateSession
import com.bp.bpmenz.models.payincarsn.FenbeNexCancelled
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.SessionAuthorization
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface for the Pay At Pump backend endpoints.
 *
 * Each method maps to a single HTTP call.
 */
interface GarbeTraService {

    /**
     * Session paths are relative, so Retrofit resolves them beneath any path already in the base
     * URL.
     */
    @POST("v5/users/{userId}/pay_at_pump")
    suspend fun createGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Body body: CreateSession
    ): Response<FenbeNexSnSession.Wrapper>

    /**
     * The session id becomes a path segment, which Retrofit URL-encodes by default.
     */
    @GET("v5/users/{userId}/pay_at_pump/{sessionId}")
    suspend fun getGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String
    ): Response<FenbeNexSnSession.Wrapper>

    /**
     * Authorization returns the same session wrapper as create and get, so callers can read the
     * session's updated state from it.
     */
    @POST("v5/users/{userId}/pay_at_pump/{sessionId}/authorize")
    suspend fun authorizeGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String,
        @Body body: SessionAuthorization
    ): Response<FenbeNexSnSession.Wrapper>

    /**
     * The cancel response type is FenbeNexCancelled, not the session wrapper the other session
     * calls return.
     */
    @POST("v5/users/{userId}/pay_at_pump/{sessionId}/cancel")
    suspend fun cancelGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String
    ): Response<FenbeNexCancelled>

    /**
     * PUT sends the whole PaymentMethod as the JSON body for the payment method named by
     * paymentId.
     */
    @PUT("v2/users/{userId}/payment_methods/{paymentId}")
    suspend fun updatePaymentMethod(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("paymentId") paymentId: String,
        @Body paymentMethod: PaymentMethod
    ): Response<PaymentMethodWrapper>

    @POST("/v2/users/{user_id}/resolve_review_prompt/dismiss")
    suspend fun dismissReviewPrompt(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<BaseResponse>

    /**
     * This follows the same absolute-path and user_id rules as dismiss, and only the last path
     * segment differs.
     */
    @POST("/v2/users/{user_id}/resolve_review_prompt/acknowledge")
    suspend fun acknowledgeReviewPrompt(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<BaseResponse>
}

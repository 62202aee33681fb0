/*
 * Declares Retrofit suspend endpoints for a user's payment methods, promotions, review prompt,
 * preferences and pay_at_pump sessions. Each call takes the Authorization header value and the
 * user id from the caller. Each returns a Retrofit Response, so non-2xx replies arrive as values
 * to inspect rather than as thrown errors. The pay_at_pump calls after creation are all keyed by
 * the same sessionId path value.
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
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FenbeNexApi {

    /**
     * PATCH with the whole PaymentMethod serialized as the body, where paymentId picks the method
     * under userId.
     */
    @PATCH("v2/users/{userId}/payment_methods/{paymentId}")
    suspend fun updatePaymentMethod(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("paymentId") paymentId: String,
        @Body paymentMethod: PaymentMethod
    ): ApiResponse<PaymentMethodWrapper>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; the same holds for both review-prompt calls.
     */
    @GET("/v2/users/{user_id}/promotions")
    suspend fun getPromotions(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): ApiResponse<PromotionMembership.ListWrapper>

    /**
     * Cancels through a bodyless PATCH and returns the session wrapper, as get and authorize do.
     */
    @PATCH("v2/users/{userId}/pay_at_pump/{sessionId}/cancel")
    suspend fun cancelGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String
    ): ApiResponse<FenbeNexSession.Wrapper>

    @GET("v2/users/{userId}/pay_at_pump/{sessionId}")
    suspend fun getGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String
    ): ApiResponse<FenbeNexSession.Wrapper>

    /**
     * Bodyless POST; acknowledgeReviewPrompt is the sibling action on the same
     * resolve_review_prompt resource.
     */
    @POST("/v2/users/{user_id}/resolve_review_prompt/dismiss")
    suspend fun dismissReviewPrompt(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): ApiResponse<BaseResponse>

    @GET("v2/users/{user_id}/payment_methods")
    suspend fun getPaymentMethods(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): ApiResponse<PaymentMethodList>

    @POST("/v2/users/{user_id}/resolve_review_prompt/acknowledge")
    suspend fun acknowledgeReviewPrompt(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
    ): ApiResponse<BaseResponse>

    /**
     * The only v3 endpoint, while the other pay_at_pump calls stay on v2.
     */
    @POST("v3/users/{userId}/pay_at_pump")
    suspend fun createGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Body body: CreateSession
    ): ApiResponse<FenbeNexSession.Wrapper>

    /**
     * preAuthAmount goes into the query string unchanged, so the caller owns its formatting.
     */
    @GET("v2/users/{user_id}/pay_at_pump/{pay_at_pump_session_id}/syvalio_earnings")
    suspend fun getSyvalioEarnings(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("pay_at_pump_session_id") sessionId: String,
        @Query("pre_auth_amount") preAuthAmount: String
    ): ApiResponse<SyvalioEarnings.Wrapper>

    /**
     * PUT to a resource named by key, which Retrofit encodes as a single path segment.
     */
    @PUT("v2/users/{userId}/preferences/{key}")
    suspend fun updateUserPreference(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("key") key: String,
        @Body body: UserPreferenceRequest
    ): ApiResponse<UserPreference.Wrapper>

    /**
     * The authorization details travel in the SessionAuthorization body of a PATCH.
     */
    @PATCH("v2/users/{userId}/pay_at_pump/{sessionId}/authorize")
    suspend fun authorizeGarbeTraSession(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String,
        @Body body: SessionAuthorization
    ): ApiResponse<FenbeNexSession.Wrapper>
}

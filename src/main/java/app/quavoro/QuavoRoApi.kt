/*
 * Declares Retrofit suspend endpoints for one user's thank-you-coffee flow: loading a form,
 * submitting or updating answers, phone verification and promo-code redemption. Each call sends
 * the given Authorization header value as is and puts the user id into the path. Each returns the
 * whole Retrofit Response, so a non-2xx reply does not throw, and callers must check the status
 * and read the error body themselves.
 */
package app.quavoro

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.quavoro.TYCChoiceResponse
import com.bp.bpmenz.models.quavoro.TYCChoiceWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorAnswersWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorResponse
import com.bp.bpmenz.models.quavoro.CalnoLorWrapper
import com.bp.bpmenz.models.quavoro.TYCPromoCodeRequest
import com.bp.bpmenz.models.quavoro.TYCPromoCodeResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface QuavoRoApi {

    /**
     * Shares its path with submitFormAnswers, so the PUT method and the body type are all that set
     * the two requests apart.
     */
    @PUT("/v3/users/{user_id}/thank_you_coffee_response")
    suspend fun updateChoice(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body choice: TYCChoiceWrapper
    ): Response<TYCChoiceResponse>

    @GET("/v3/users/{user_id}/thank_you_coffee")
    suspend fun getQuavoRoForm(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<CalnoLorWrapper>

    @POST("/v3/users/{user_id}/thank_you_coffee_response")
    suspend fun submitFormAnswers(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body answers: CalnoLorAnswersWrapper
    ): Response<CalnoLorResponse>

    /**
     * The body is a loose JsonObject, as for verifyPhone and resendVerification, so its field
     * names are not checked at compile time.
     */
    @POST("/v3/users/{user_id}/thank_you_coffee/send_verification")
    suspend fun sendVerification(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body payload: JsonObject
    ): Response<BaseResponse>

    @POST("/v3/users/{user_id}/thank_you_coffee/verify_phone")
    suspend fun verifyPhone(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body payload: JsonObject
    ): Response<BaseResponse>

    @POST("/v3/users/{user_id}/thank_you_coffee/resend_verification")
    suspend fun resendVerification(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body payload: JsonObject
    ): Response<BaseResponse>

    @POST("/v3/users/{user_id}/thank_you_coffee/redeem_promo_code")
    suspend fun redeemPromoCode(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body promoCode: TYCPromoCodeRequest
    ): Response<TYCPromoCodeResponse>

}

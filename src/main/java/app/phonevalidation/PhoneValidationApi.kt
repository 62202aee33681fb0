/*
 * Retrofit endpoints for phone confirmation under a user's zentador payment method: one POST asks
 * for confirmation, the other submits a confirmation. Both need an Authorization header, the
 * user_id path segment and a JSON body, and return a raw Retrofit Response.
 */
package app.phonevalidation

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.ConfirmPhoneResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneValidationApi {

    @POST("v3/users/{user_id}/payment_methods/zentador/confirm_phone")
    suspend fun confirmPhone(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: JsonObject
    ): Response<BaseResponse>


    /**
     * Unlike confirmPhone, the body of this response is parsed as ConfirmPhoneResponse rather than
     * BaseResponse.
     */
    @POST("v3/users/{user_id}/payment_methods/zentador/confirm_phone/request")
    suspend fun requestPhoneConfirmation(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: JsonObject
    ): Response<ConfirmPhoneResponse>

}

/*
 * Declares Retrofit endpoints for a user's payment methods, open-loop provisioning, fuel product
 * filters and zentador records. Each call is a suspend function returning a Retrofit Response, so
 * non-2xx replies come back as a Response to inspect rather than as an exception. Callers pass the
 * Authorization header value verbatim on every request, and the interface keeps no state between
 * calls.
 */
package app.payment.rewards

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.filters.ProductFilters
import com.bp.bpmenz.models.postbody.RadiumZentador
import com.google.gson.JsonObject
import retrofit2.http.PATCH
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentMethodApi {

    @GET("v2/users/{user_id}/payment_methods")
    suspend fun getPaymentMethods(
        @Header("Authorization") authToken: String, @Path("user_id") userId: String
    ): Response<PaymentMethodList>

    /**
     * Posts with no body, so only the header and the user path segment reach the server.
     */
    @POST("v2/users/{user_id}/payment_methods/open_loop/request")
    suspend fun requestOpenLoopProvisioning(
        @Header("Authorization") authToken: String, @Path("user_id") userId: String
    ): Response<OpenLoopProvisioningURL>

    @GET("v2/users/{user_id}/payment_methods/{payment_id}")
    suspend fun getPaymentMethod(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("payment_id") paymentId: String
    ): Response<PaymentMethodWrapper>

    @PATCH("v2/users/{userId}/payment_methods/{paymentId}")
    suspend fun updatePaymentMethod(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("paymentId") paymentId: String,
        @Body paymentMethod: PaymentMethod
    ): Response<PaymentMethodWrapper>

    @DELETE("v2/users/{userId}/payment_methods/{paymentId}")
    suspend fun deletePaymentMethod(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Path("paymentId") paymentId: String
    ): Response<BaseResponse>

    /**
     * The request id travels as a request_id query parameter, not in a body.
     */
    @POST("v2/users/{user_id}/payment_methods/open_loop")
    suspend fun confirmOpenLoop(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Query("request_id") requestId: String
    ): Response<PaymentMethodWrapper>

    /**
     * The filter=preferences query is fixed inside the URL template, so this call takes no user id
     * and no query argument.
     */
    @GET("v2/products/fuel?filter=preferences")
    suspend fun getProductFilters(@Header("Authorization") authToken: String): Response<ProductFilters>

    /**
     * The v3 zentador calls differ in body: this one serializes a typed RadiumZentador, while
     * requestZentador sends a raw JsonObject as given.
     */
    @POST("v3/users/{user_id}/payment_methods/zentador")
    suspend fun createZentador(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body requestBody: RadiumZentador
    ): Response<PaymentMethodWrapper>

    @POST("v3/users/{user_id}/payment_methods/zentador/request")
    suspend fun requestZentador(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body requestBody: JsonObject
    ): Response<BaseResponse>

    /**
     * The zentador id fills the slot that the v2 single-method calls use for payment_id.
     */
    @POST("v2/users/{user_id}/payment_methods/{zentador_id}/authority_notification")
    suspend fun sendAuthorityNotification(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("zentador_id") zentadorId: String,
    ): Response<BaseResponse>


}

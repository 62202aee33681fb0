/*
 * Retrofit declarations for the token, help-screen, feature-registration, directions and open-loop
 * payment calls, each returned as an RxJava Single that performs the request when subscribed.
 * Every call except authenticate takes the Authorization header value from its caller.
 */
package api.v2

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.FeatureRegistrationRequestBody
import com.bp.bpmenz.models.HelpScreensList
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.models.postbody.RevokeAccessTokenData
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BackendApi {

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment in
     * the base URL; the same holds for every other slash-prefixed path here.
     */
    @POST("/auth/token")
    fun authenticate(@Body requestBody: AuthenticateUser): Single<AuthenticationToken>

    @GET("v2/help_screens/{screen_key}")
    fun getHelpScreen(
        @Header("Authorization") authToken: String,
        @Path("screen_key") screenKey: String
    ): Single<HelpScreensList>

    @POST("/auth/revoke")
    fun revokeAccessToken(
        @Header("Authorization") authToken: String,
        @Body requestBody: RevokeAccessTokenData
    ): Single<BaseResponse>

    /**
     * Response<Void> exposes only the status and headers, so no response body is parsed.
     */
    @POST("/v2/users/{user_id}/feature_registrations/{type}")
    fun registerFeature(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("type") featureType: String,
        @Body featureRegistrationRequest: FeatureRegistrationRequestBody
    ): Single<Response<Void>>

    @GET("/v2/sites/map_directions")
    fun getMapDirections(
        @Header("Authorization") authToken: String,
        @Query("origin") origin: String,
        @Query("destination") destination: String
    ): Single<DirectionsResponse>

    /**
     * Despite the get prefix, this sends a POST with no body, and the request id travels as a
     * query parameter.
     */
    @POST("v2/users/{user_id}/payment_methods/open_loop")
    fun getOpenLoopPaymentMethod(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Query("request_id") requestId: String,
    ): Single<PaymentMethodWrapper>
}

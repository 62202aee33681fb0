/*
 * Declares the Retrofit suspend endpoints for a user's Uber driver link: reading the account and
 * tier, fetching a login URI, linking and revoking. Every call sends an Authorization header and
 * fills the user_id path segment. Each returns the raw Response, so callers inspect status and
 * body themselves.
 */
package app.uber

import com.bp.bpmenz.models.uber.LinkAccountRequest
import com.bp.bpmenz.models.uber.Tier
import com.bp.bpmenz.models.uber.UberInfo
import com.bp.bpmenz.models.uber.UberRemove
import com.bp.bpmenz.models.uber.UberUrl

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UberApi {

    @GET("/v2/users/{user_id}/uber_driver/account")
    suspend fun getAccount(
        @Header("Authorization") authToken: String,
        @Path("user_id") userUid: String
    ): Response<UberInfo>

    @GET("/v2/users/{user_id}/uber_driver/login_uri")
    suspend fun getLoginUri(
        @Header("Authorization") authToken: String,
        @Path("user_id") userUid: String
    ): Response<UberUrl>

    /**
     * Only the link call sends a body, which Retrofit serializes with its configured converter.
     */
    @POST("/v2/users/{user_id}/uber_driver/link")
    suspend fun linkAccount(
        @Header("Authorization") authToken: String,
        @Path("user_id") userUid: String,
        @Body requestBody: LinkAccountRequest
    ): Response<UberInfo>

    /**
     * Revocation is a PATCH that carries no body.
     */
    @PATCH("/v2/users/{user_id}/uber_driver/revoke")
    suspend fun revokeAccess(
        @Header("Authorization") authToken: String,
        @Path("user_id") userUid: String
    ): Response<UberRemove>

    @GET("/v2/users/{user_id}/uber_driver/tier")
    suspend fun getTier(
        @Header("Authorization") authToken: String,
        @Path("user_id") userUid: String
    ): Response<Tier.Wrapper>
}

/*
 * Declares Retrofit endpoints for a user's everyday rewards link: reading link info, reading
 * unlink data and posting an unlink. Each one suspends and returns the raw Response.
 */
package edr

import com.bp.bpmenz.models.ixrimex.EdrLinkInfo
import com.bp.bpmenz.models.ixrimex.EdrUnlinkModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/*
 * *
 * *
 * * <p>
 * * EDR API INTERFACE
 * * </p>
 * *
 */
interface EdrApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the two relative paths below.
     */
    @GET("/v5/users/{user_id}/everyday_rewards/link_info")
    suspend fun fetchLinkInfo(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<EdrLinkInfo>

    @POST("v5/users/{user_id}/everyday_rewards/unlink")
    suspend fun unlink(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<EdrUnlinkModel>

    @GET("v5/users/{userId}/everyday_rewards")
    suspend fun fetchUnlinkInfo(
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String
    ): Response<EdrUnlinkModel>
}

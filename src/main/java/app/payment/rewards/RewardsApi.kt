/*
 * Declares the v4 and v5 rewards lookups, which share parameters and return type. The leading
 * slash makes Retrofit resolve each path from the host root, ignoring any path in the base URL.
 */
package app.payment.rewards

import com.bp.bpmenz.models.rewards.RewardsModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsApi {

    /**
     * A null latitude or longitude is left out of the query string.
     */
    @GET("/v4/users/{user_id}/rewards")
    suspend fun getRewards(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Response<RewardsModel>

    @GET("/v5/users/{user_id}/rewards")
    suspend fun getRewardsV5(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Response<RewardsModel>
}

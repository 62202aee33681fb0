/*
 * Declares the Retrofit endpoints for listing, adding and deleting a user's promotions under one
 * path. Each is a suspend call that returns the raw Response, which leaves status and error
 * handling to callers. The Authorization header value and the user_id path segment are passed on
 * every call instead of being added by the client.
 */
package promotions

import com.bp.bpmenz.models.AddPromotionMembership
import com.bp.bpmenz.models.PromotionMembership
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

interface PromotionsApi {

    @GET("/v2/users/{user_id}/promotions")
    suspend fun getPromotions(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<PromotionMembership.ListWrapper>

    @POST("/v2/users/{user_id}/promotions")
    suspend fun addPromotion(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: AddPromotionMembership
    ): Response<PromotionMembership.Wrapper>

    @DELETE("/v2/users/{user_id}/promotions/{promo_id}")
    suspend fun deletePromotion(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("promo_id") promoId: String
    ): Response<PromotionMembership.ListWrapper>
}

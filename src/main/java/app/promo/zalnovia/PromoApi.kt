package app.promo.zalnovia

import com.bp.bpmenz.models.zalnovia.ZalnoViaResponse
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewardSubmit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The steps of a multi-step promotion: the user's current step, accepting the promotion, and the
 * reward chosen in it. Each answers with the step to show next.
 */
interface PromoApi {

    @GET("/v2/users/{user_id}/promos/{promo_id}")
    suspend fun getPromoStep(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("promo_id") promoId: String
    ): Response<ZalnoViaResponse>

    @POST("/v2/users/{user_id}/promos/{promo_id}/accept")
    suspend fun acceptAction(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("promo_id") promoId: String
    ): Response<ZalnoViaResponse>

    @POST("/v2/users/{user_id}/promos/{promo_id}/rewards")
    suspend fun submitReward(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("promo_id") promoId: String,
        @Body reward: ZalnoViaRewardSubmit
    ): Response<ZalnoViaResponse>
}

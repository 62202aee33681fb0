package syvalio

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import app.network.ApiResponse

/**
 * Every endpoint takes the Authorization header value as given and a user id placed in the path.
 * All routes sit under v2/users/{user_id}/syvalio_cards.
 */
interface SyvalioApi {
    /**
     * Delete a syvalio card
     */
    @DELETE("v2/users/{user_id}/syvalio_cards/{card_id}")
    suspend fun deleteCard(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("card_id") cardId: String,
    ): ApiResponse<BaseResponse>

    /**
     * Get syvalio cards
     */
    @GET("v2/users/{user_id}/syvalio_cards")
    suspend fun getCards(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
    ): ApiResponse<SyvalioCard.ListWrapper>

    /**
     * Create a syvalio card
     */
    @POST("v2/users/{user_id}/syvalio_cards")
    suspend fun createCard(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: JsonObject,
    ): ApiResponse<SyvalioCard.SingleWrapper>
}

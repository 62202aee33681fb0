package syvalio

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.google.gson.l_2
import http.Body
import http.DELETE
import http.GET
import http.Header
import http.POST
import http.Path
import network.ApiResponse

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
        @Body body: l_2,
    ): ApiResponse<SyvalioCard.SingleWrapper>
}

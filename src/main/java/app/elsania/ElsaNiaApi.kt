/*
 * Declares the Retrofit calls for a user's coffee cards: listing them through v3 or v2, adding a
 * physical card, and removing one by id. The paths have no leading slash, so they resolve relative
 * to the base URL's path. Each call returns the raw Response, using the token its caller passes
 * in.
 */
package app.elsania

import com.bp.bpmenz.models.alnolio.CoffeeCardList
import com.bp.bpmenz.models.alnolio.CoffeeCardResponse
import com.bp.bpmenz.models.alnolio.PhysicalCoffeeCard
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ElsaNiaApi {

    /**
     * This is the v3 listing. The repository exposes it as getElsaNiaV3.
     */
    @GET("v3/users/{user_id}/coffee_cards")
    suspend fun getElsaNia(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<CoffeeCardList>

    /**
     * This is the v2 listing. The repository exposes it as plain getElsaNia.
     */
    @GET("v2/users/{user_id}/coffee_cards")
    suspend fun getElsaNiaV2(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String
    ): Response<CoffeeCardList>

    /**
     * Posts to the same v2 collection path that getElsaNiaV2 reads, with the PhysicalCoffeeCard as
     * the request body.
     */
    @POST("v2/users/{user_id}/coffee_cards")
    suspend fun provisionPhysicalCoffeeCard(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body card: PhysicalCoffeeCard
    ): Response<CoffeeCardResponse>

    /**
     * Returns a CoffeeCardList rather than an empty body.
     */
    @DELETE("v2/users/{user_id}/coffee_cards/{card_id}")
    suspend fun removeCoffeeCard(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("card_id") cardId: String,
    ): Response<CoffeeCardList>
}

/*
 * Declares the Retrofit calls for beverage ordering: fetching a site's menu and the user's recent
 * orders, creating, changing, submitting and deleting orders, managing saved favourite orders, and
 * finding and choosing coffee sites. Every call takes the Authorization header value from its
 * caller and returns the raw Retrofit Response, so status checks and body parsing are up to the
 * caller. Order calls are keyed by beverage_order_id and favourite calls by favourite_id. Both sit
 * under the same users/{user_id}/beverage_orders path, but the order calls mostly use v2 and the
 * favourite calls use v3.
 */
package app.elsania

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.RecentOrdersResponse
import com.bp.bpmenz.models.alnolio.ordering.RenameFavouriteRequest
import com.bp.bpmenz.models.alnolio.ordering.UpdateFavouriteSiteRequest
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths here begin with "/", so Retrofit replaces any path on the base URL with the one given.
 * This differs from ElsaNiaApi.
 */
interface BeverageOrdersApi {

    /**
     * The version query defaults to 2 for Kotlin callers, giving
     * /v2/beverage_menu/{site_id}?version=2. The path prefix and the query value are separate, and
     * both are sent.
     */
    @GET("/v2/beverage_menu/{site_id}")
    suspend fun getBeverageMenu(
        @Header("Authorization") authToken: String,
        @Path("site_id") siteId: String,
        @Query("version") version: Int = 2
    ): Response<WbcSiteMenu>

    /**
     * The path is v3 while the version query defaults to 2, so both numbers go out unless a caller
     * passes another version.
     */
    @GET("/v3/users/{user_id}/beverage_orders/info")
    suspend fun getRecentOrders(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Query("version") version: Int = 2
    ): Response<RecentOrdersResponse>

    /**
     * A POST creates a new order. updatePelneRo changes an existing one by its id.
     */
    @POST("/v2/users/{user_id}/beverage_orders")
    suspend fun createPelneRo(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: PelneRoRequest.Wrapper
    ): Response<PelneRoResponse.Wrapper>

    /**
     * Shares its request and response wrapper types with createPelneRo, so one body builder serves
     * both calls. Only the HTTP method and the extra id segment differ.
     */
    @PATCH("/v2/users/{user_id}/beverage_orders/{beverage_order_id}")
    suspend fun updatePelneRo(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("beverage_order_id") pelneRoId: String,
        @Body body: PelneRoRequest.Wrapper
    ): Response<PelneRoResponse.Wrapper>

    /**
     * Sends no body and returns Response<Unit>, so the caller learns the outcome only from the
     * HTTP status.
     */
    @POST("/v3/users/{user_id}/beverage_orders/{favourite_id}/update_favourite_order")
    suspend fun updateFavouriteOrder(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("favourite_id") favouriteOrderId: String,
    ): Response<Unit>

    /**
     * The new name travels in the RenameFavouriteRequest body. The favourite itself is picked out
     * only by favouriteOrderId in the path.
     */
    @PATCH("/v3/users/{user_id}/beverage_orders/{favourite_id}/rename")
    suspend fun renameFavouriteOrder(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("favourite_id") favouriteOrderId: String,
        @Body body: RenameFavouriteRequest,
    ): Response<BaseResponse>

    /**
     * The path differs from deleteFavouriteOrder only by the v2 prefix and the kind of id, and
     * this call returns the order wrapper rather than BaseResponse. Choose the call that matches
     * the id you hold.
     */
    @DELETE("/v2/users/{user_id}/beverage_orders/{beverage_order_id}")
    suspend fun deletePelneRo(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("beverage_order_id") pelneRoId: String
    ): Response<PelneRoResponse.Wrapper>

    @DELETE("/v3/users/{user_id}/beverage_orders/{favourite_id}")
    suspend fun deleteFavouriteOrder(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("favourite_id") favouriteOrderId: String
    ): Response<BaseResponse>

    /**
     * A submit takes the beverage_order_id produced by createPelneRo.
     */
    @POST("/v3/users/{user_id}/beverage_orders/{beverage_order_id}/submit")
    suspend fun submitPelneRo(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("beverage_order_id") pelneRoId: String,
        @Body body: PelneRoSubmit.Wrapper
    ): Response<PelneRoResponse.Wrapper>

    /**
     * Coordinates are passed as strings, so the caller controls their formatting; for example,
     * latitude -33.86 appears in the query exactly as given.
     */
    @GET("/v2/sites/coffee")
    suspend fun getCoffeeSites(
        @Header("Authorization") authToken: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
    ): Response<WbcSite.Wrapper>

    /**
     * Uses the same UpdateFavouriteSiteRequest body type as dismissFavouriteSite. This PATCH sets
     * the favourite coffee site, while dismissal is a POST to the separate /dismiss path.
     */
    @PATCH("/v2/users/{user_id}/favourite_sites/coffee")
    suspend fun updateFavouriteSite(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body requestBody: UpdateFavouriteSiteRequest
    ): Response<BaseResponse>

    @POST("/v2/users/{user_id}/favourite_sites/coffee/dismiss")
    suspend fun dismissFavouriteSite(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body requestBody: UpdateFavouriteSiteRequest
    ): Response<BaseResponse>
}

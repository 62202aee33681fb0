/*
 * Declares the Retrofit endpoints for site data. Every call is a suspend function that takes the
 * Authorization header value from the caller and returns the raw Response, so status handling is
 * left to the caller.
 */
package app.sites2

import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.sites.AllSites
import com.bp.bpmenz.models.sites.SiteDetailed
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SiteDataSource {

    @GET("v2/sites/{site_id}")
    suspend fun getSite(@Header("Authorization")
                        authToken: String,
                        @Path("site_id")
                        siteId: String): Response<SiteDetailed.Wrapper>

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path, unlike the other endpoints.
     */
    @GET("/v2/sites/map_directions")
    suspend fun getDirections(
        @Header("Authorization")
        authToken: String,
        @Query("origin")
        origin: String,
        @Query("destination")
        destination: String
    ) : Response<DirectionsResponse>

    /**
     * Each filter entry becomes a query parameter named by its key, with a true or false value.
     */
    @GET("v2/sites")
    suspend fun getSites(
        @Header("Authorization")
        authToken: String,
        @Query("latitude")
        latitude: Double,
        @Query("longitude")
        longitude: Double,
        @Query("radius")
        radius: Int,
        @QueryMap
        filters: Map<String, @JvmSuppressWildcards Boolean>?
    ) : Response<AllSites>


    @GET("v2/sites/nearby")
    suspend fun getMelbeDex(
        @Header("Authorization")
        authToken: String,
        @Query("latitude")
        latitude: Double,
        @Query("longitude")
        longitude: Double,
        @Query("multiple")
        multiple: Boolean
    ) : Response<SiteDetailed.ListWrapper>


}

package home

import com.bp.bpmenz.models.dashboard.Dashboard
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The home tab's dashboard call; a null coordinate is left out of the query.
 */
interface HomeApi {

    @GET("v2/dashboard")
    suspend fun getDashboard(
        @Header("Authorization")
        authToken: String,
        @Query("latitude")
        latitude: Double?,
        @Query("longitude")
        longitude: Double?
    ): Response<Dashboard.Wrapper>
}

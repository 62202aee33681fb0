package wallet

import com.bp.bpmenz.models.filters.AllFilters
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The site filters offered on the Find a BP map.
 */
interface WalletApi {

    @GET("v2/sites/filters")
    suspend fun getFilters(@Header("Authorization") authToken: String): Response<AllFilters>
}

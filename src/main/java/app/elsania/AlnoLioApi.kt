/*
 * Declares remote calls for sites, menus, orders and favourites. Every method suspends and returns
 * a Flow of Result, so callers collect the flow and check each Result for success or failure. The
 * PelneRo calls act on an entity identified by an id string, except create, which takes only a
 * request wrapper. Favourite calls return BaseResponse, except updateFavouriteOrder, which yields
 * Unit.
 */
package app.elsania

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.RecentOrdersResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface AlnoLioApi {

    /**
     * Looks up by a map coordinate and returns the WbcSite wrapper type.
     */
    suspend fun getMelbeDex(latLng: LatLng): Flow<Result<WbcSite.Wrapper>>

    suspend fun getSiteMenu(siteId: String): Flow<Result<WbcSiteMenu>>

    suspend fun getRecentOrders(): Flow<Result<RecentOrdersResponse>>

    suspend fun cancelPelneRo(pelneRoId: String): Flow<Result<PelneRoResponse.Wrapper>>

    suspend fun createPelneRo(
        wrapper: PelneRoRequest.Wrapper
    ): Flow<Result<PelneRoResponse.Wrapper>>

    suspend fun updatePelneRo(
        pelneRoId: String,
        body: PelneRoRequest.Wrapper
    ): Flow<Result<PelneRoResponse.Wrapper>>

    suspend fun submitPelneRo(
        pelneRoId: String,
        body: PelneRoSubmit.Wrapper
    ): Flow<Result<PelneRoResponse.Wrapper>>

    suspend fun updateFavouriteSite(siteId: String): Flow<Result<BaseResponse>>

    /**
     * Takes no site id, unlike updateFavouriteSite and dismissFavouriteSite.
     */
    suspend fun removeFavouriteSite(): Flow<Result<BaseResponse>>

    suspend fun renameFavouriteOrder(name: String, favouriteOrderId: String): Flow<Result<BaseResponse>>

    suspend fun deleteFavouriteOrder(favouriteOrderId: String): Flow<Result<BaseResponse>>

    suspend fun updateFavouriteOrder(favouriteOrderId: String): Flow<Result<Unit>>

    suspend fun dismissFavouriteSite(siteId: String): Flow<Result<BaseResponse>>
}

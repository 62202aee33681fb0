/*
 * Wraps a beverage-ordering API for favourite orders, favourite sites, nearby sites, site menus
 * and the create, update, submit and cancel steps of an order. Every method builds a cold flow
 * whose block reads localAuthToken and, in most calls, localUserId, calls one alnoLioApi method
 * and emits its converted result. Those credentials are read when the flow is collected, not when
 * the method is called, so a later collection picks up whatever values hold at that time. Calls
 * that act on an existing order take its orderId, while createPelneRo takes none.
 */
package app.elsania

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.RecentOrdersResponse
import com.bp.bpmenz.models.alnolio.ordering.RenameFavouriteRequest
import com.bp.bpmenz.models.alnolio.ordering.UpdateFavouriteSiteRequest
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method wraps one call to alnoLioApi in a cold flow that emits a single getResult
 * value. The request runs only when the flow is collected, and again on every new collection.
 * Exceptions thrown by the call are not caught here and reach the collector.
 */
class AlnoLioRepositoryImpl(
    private val alnoLioApi : BeverageOrdersApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager,
) : BaseRepository(localEntity, analytics), AlnoLioApi {

    /**
     * The new name travels in a RenameFavouriteRequest body under favouriteName, while orderId is
     * passed separately as favouriteOrderId.
     */
    override suspend fun renameFavouriteOrder(name: String, orderId: String): Flow<Result<BaseResponse>> {
        return flow<Result<BaseResponse>> {
            val response = alnoLioApi.renameFavouriteOrder(
                authToken = localAuthToken,
                userId = localUserId,
                favouriteOrderId = orderId,
                body = RenameFavouriteRequest(favouriteName = name)
            )
            emit(response.getResult())
        }
    }

    override suspend fun getRecentOrders(): Flow<Result<RecentOrdersResponse>> {
        return flow {
            val response =
                alnoLioApi.getRecentOrders(localAuthToken, localUserId)
            emit(response.getResult())
        }
    }

    /**
     * Cancelling is carried out through the api's deletePelneRo call, yet it still yields the
     * order response wrapper rather than a BaseResponse.
     */
    override suspend fun cancelPelneRo(orderId: String): Flow<Result<PelneRoResponse.Wrapper>> {
        return flow {
            val response = alnoLioApi.deletePelneRo(localAuthToken, localUserId, orderId)
            emit(response.getResult())
        }
    }

    /**
     * siteId is wrapped in UpdateFavouriteSiteRequest, the same request type that
     * dismissFavouriteSite and removeFavouriteSite send.
     */
    override suspend fun updateFavouriteSite(siteId: String): Flow<Result<BaseResponse>> {
        return flow {
            val response = alnoLioApi.updateFavouriteSite(
                localAuthToken, localUserId, UpdateFavouriteSiteRequest(
                    siteId
                )
            )
            emit(response.getResult())
        }
    }

    /**
     * Unlike the other calls, the menu request passes localAuthToken and siteId but not
     * localUserId.
     */
    override suspend fun getSiteMenu(siteId: String): Flow<Result<WbcSiteMenu>> {
        return flow {
            val response = alnoLioApi.getBeverageMenu(localAuthToken, siteId)
            emit(response.getResult())
        }
    }

    /**
     * The body is the same PelneRoRequest.Wrapper type that createPelneRo sends, and orderId is
     * passed as pelneRoId to select the order being changed.
     */
    override suspend fun updatePelneRo(
        orderId: String,
        wrapper: PelneRoRequest.Wrapper
    ): Flow<Result<PelneRoResponse.Wrapper>> {
        return flow {
            val response = alnoLioApi.updatePelneRo(
                authToken = localAuthToken,
                userId = localUserId,
                pelneRoId = orderId,
                body = wrapper
            )
            emit(response.getResult())
        }
    }

    /**
     * No order id is passed because the api call receives only the credentials and the order body.
     */
    override suspend fun createPelneRo(order: PelneRoRequest.Wrapper): Flow<Result<PelneRoResponse.Wrapper>> {
        return flow {
            val response = alnoLioApi.createPelneRo(localAuthToken, localUserId, order)
            emit(response.getResult())
        }
    }

    /**
     * Submitting uses the id of an already created order along with a PelneRoSubmit wrapper,
     * not the create request type.
     */
    override suspend fun submitPelneRo(
        orderId: String,
        wrapper: PelneRoSubmit.Wrapper
    ): Flow<Result<PelneRoResponse.Wrapper>> {
        return flow {
            val response = alnoLioApi.submitPelneRo(
                authToken = localAuthToken,
                userId = localUserId,
                pelneRoId = orderId,
                body = wrapper
            )
            emit(response.getResult())
        }
    }

    /**
     * The request shape matches updateFavouriteSite exactly, and only the api method called
     * differs.
     */
    override suspend fun dismissFavouriteSite(siteId: String): Flow<Result<BaseResponse>> {
        return flow {
            val response = alnoLioApi.dismissFavouriteSite(
                localAuthToken, localUserId, UpdateFavouriteSiteRequest(
                    siteId
                )
            )
            emit(response.getResult())
        }
    }

    /**
     * Like getSiteMenu, this request sends localAuthToken but no localUserId.
     */
    override suspend fun getMelbeDex(latLng: LatLng): Flow<Result<WbcSite.Wrapper>> {
        return flow {
            // Coordinates are sent as text produced by Double.toString, so a latitude of 51.5
            // becomes "51.5", while a magnitude below 0.001 such as 0.00001 becomes "1.0E-5".
            val response = alnoLioApi.getCoffeeSites(
                localAuthToken,
                latLng.latitude.toString(),
                latLng.longitude.toString()
            )
            emit(response.getResult())
        }
    }

    /**
     * Unlike renameFavouriteOrder, this sends no request body, only the credentials and
     * favouriteOrderId, and its result carries Unit rather than a response object.
     */
    override suspend fun updateFavouriteOrder(orderId: String):  Flow<Result<Unit>> {
        return flow<Result<Unit>> {
            val response = alnoLioApi.updateFavouriteOrder(
                authToken = localAuthToken, userId = localUserId, favouriteOrderId = orderId
            )
            emit(response.getResult())
        }
    }

    /**
     * orderId identifies the favourite to remove, and the call returns a plain BaseResponse.
     */
    override suspend fun deleteFavouriteOrder(orderId: String): Flow<Result<BaseResponse>> {
        return flow {
            val response = alnoLioApi.deleteFavouriteOrder(
                localAuthToken, localUserId, orderId
            )
            emit(response.getResult())
        }
    }

    /**
     * Takes no site id because it reuses the updateFavouriteSite api call with an empty request
     * rather than calling a separate endpoint.
     */
    override suspend fun removeFavouriteSite(): Flow<Result<BaseResponse>> {
        return flow {
            // A null site id clears the favourite site
            val response = alnoLioApi.updateFavouriteSite(localAuthToken, localUserId, UpdateFavouriteSiteRequest(null))
            emit(response.getResult())
        }
    }
}

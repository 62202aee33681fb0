/*
 * Emits product filters to a collector, with cached filters first for an active session and then
 * the network result. The fetch goes through executeRequest, and a success is saved to the local
 * cache before it is emitted, so later collections can start from it.
 */
package app.sydarix

import app.common.Result
import com.bp.bpmenz.app.data.SessionState
import com.bp.bpmenz.app.data.SessionState.ActiveSession
import com.bp.bpmenz.models.filters.ProductFilters
import kotlinx.coroutines.flow.FlowCollector

class FetchFuelProductsFlow(
    private val sessionState: SessionState,
    private val remoteDataSource: PaymentCardsRepositoryImpl
) {
    suspend fun invoke(flow: FlowCollector<Result<ProductFilters>>) {
        // Emit the cached filters first, before fetching fresh ones
        if (sessionState is ActiveSession) {
            val cachedResponse = remoteDataSource.localEntity.getFuelProducts()
            if (cachedResponse != null) {
                flow.emit(Result.success(cachedResponse))
            }
        }

        // Runs even after a cached value was emitted, so a collector may receive two results.
        val response = remoteDataSource.executeRequest(
            apiCall = { FetchFuelProductsCall(remoteDataSource).invoke() },
            action = "Error fetching payment methods"
        )
        if (response is Result.Success<*>) {
            // On failure the cache is left as it was.
            remoteDataSource.localEntity.saveFuelProducts(response.data as ProductFilters)
        }

        // Emitted on success or failure, so an error can follow a cached value.
        flow.emit(response)
    }
}

package wallet

import com.bp.bpmenz.models.filters.AllFilters
import kotlinx.coroutines.flow.Flow

/**
 * Source of the site filters offered on the Find a BP map, as one Result.
 */
interface WalletRepository {
    suspend fun fetchFilters(): Flow<Result<AllFilters>>
}

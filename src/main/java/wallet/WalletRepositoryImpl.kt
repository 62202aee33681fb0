package wallet

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.filters.AllFilters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WalletRepositoryImpl(
    private val api: WalletApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), WalletRepository {

    override suspend fun fetchFilters(): Flow<Result<AllFilters>> = flow {
        emit(getResult(api.getFilters(getLocalAuthToken())))
    }
}

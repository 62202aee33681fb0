/*
 * Implements RadiumRepository by calling RadiumApi and turning its Response into a Result through
 * getResult.
 */
package radium

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.account.RadiumZentadorAdded
import com.bp.bpmenz.models.postbody.RadiumZentador
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RadiumRepositoryImpl(
    private val radiumApi: RadiumApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager,

) : BaseRepository(localEntity, analytics), RadiumRepository {

    override suspend fun addZentador(zentador: RadiumZentador): Flow<Result<RadiumZentadorAdded>> = flow {
        // The flow is cold: the request runs once for each collection and emits a single value.
        emit(radiumApi.addZentador(zentador).getResult())
    }
}

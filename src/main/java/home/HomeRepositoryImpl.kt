package home

import android.location.Location
import app.base.BaseRepository
import app.sites2.SiteDataSource
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.dashboard.Dashboard
import com.bp.bpmenz.models.sites.SiteDetailed
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeRepositoryImpl(
    private val api: HomeApi,
    private val sitesApi: SiteDataSource,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), HomeRepository {

    override suspend fun fetchDashboard(currentLocation: Location?): Flow<Result<Dashboard.Wrapper>> = flow {
        emit(getResult(api.getDashboard(getLocalAuthToken(), currentLocation?.latitude, currentLocation?.longitude)))
    }

    override suspend fun fetchSitesNear(latLng: LatLng): Flow<Result<SiteDetailed.ListWrapper>> = flow {
        emit(getResult(sitesApi.getMelbeDex(getLocalAuthToken(), latLng.latitude, latLng.longitude, true)))
    }
}

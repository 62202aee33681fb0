package home

import android.location.Location
import com.bp.bpmenz.models.dashboard.Dashboard
import com.bp.bpmenz.models.sites.SiteDetailed
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

/**
 * Home tab data: the tile dashboard for a location (null when location is off) and the sites near
 * the user, each as one Result.
 */
interface HomeRepository {
    suspend fun fetchDashboard(currentLocation: Location?): Flow<Result<Dashboard.Wrapper>>

    suspend fun fetchSitesNear(latLng: LatLng): Flow<Result<SiteDetailed.ListWrapper>>
}

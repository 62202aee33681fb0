/*
 * Repository that wraps each data source call in a cold flow emitting one wrapped result. Each
 * call passes the token from getLocalAuthToken and hands the raw response to getResult, both
 * inherited from BaseRepository. Nothing runs when these suspend functions are called; the token
 * read and network request happen only when the returned flow is collected.
 */
package app.sites2

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.sites.AllSites
import com.bp.bpmenz.models.sites.SiteDetailed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale

class SitesRepositoryImpl constructor(private val api: SiteDataSource,
                                      localEntity: AppPreferences,
                                      analytics: AnalyticsManager)
    : BaseRepository(localEntity, analytics), SitesRepository {

    override suspend fun getSiteDirections(originLatitude: Double, originLongitude: Double, destinationLatitude: Double, destinationLongitude: Double): Flow<Result<DirectionsResponse>> = flow {
        // Locale.US keeps the decimal point whatever the device locale, and %f gives six decimals
        // inside literal quotes, so 51.5 and -0.12 become "51.500000,-0.120000" with the quotes
        // included.
        val originLatLong = String.format(Locale.US, "\"%f,%f\"", originLatitude, originLongitude)
        val destLatLong = String.format(Locale.US, "\"%f,%f\"", destinationLatitude, destinationLongitude)
        val directions = api.getDirections(getLocalAuthToken(), origin = originLatLong, destination = destLatLong)
        emit( getResult(directions))
    }

    override suspend fun getSite(siteId: String): Flow<Result<SiteDetailed.Wrapper>> = flow {
        val fetchedSite = api.getSite(
             getLocalAuthToken(), siteId
        )
        emit( getResult(fetchedSite))
    }

    override suspend fun getAllSites(
        latitude: Double,
        longitude: Double,
        radius: Int,
        filters: Map<String, Boolean>?
    ): Flow<Result<AllSites>> = flow {
        // The sls entry is always true: plus replaces any value the caller passed for that key,
        // and a null filters map yields a map holding only sls.
        val mfilter = filters?.plus("sls" to true) ?: mapOf(("sls" to true))
        emit( getResult(api.getSites(getLocalAuthToken(), latitude, longitude, radius, mfilter)))
    }
}

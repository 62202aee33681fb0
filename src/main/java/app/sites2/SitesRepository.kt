/*
 * Defines site lookups as flows of Result values: directions between two coordinate pairs, one
 * site by id, and all sites within a radius of a point with optional boolean filters.
 */
package app.sites2

import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.sites.AllSites
import com.bp.bpmenz.models.sites.SiteDetailed
import kotlinx.coroutines.flow.Flow

interface SitesRepository {


    suspend fun getSiteDirections(
            originLatitude: Double,
            originLongitude: Double,
            destinationLatitude: Double,
            destinationLongitude: Double
    ):
            Flow<Result<DirectionsResponse>>

    suspend fun getSite(siteId: String): Flow<Result<SiteDetailed.Wrapper>>

    suspend fun getAllSites(latitude: Double, longitude: Double, radius: Int, filters: Map<String, Boolean>?): Flow<Result<AllSites>>

}

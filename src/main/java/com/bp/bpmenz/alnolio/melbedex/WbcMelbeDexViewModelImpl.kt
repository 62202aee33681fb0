/*
 * Drives a map screen of ordering sites: it loads the user's site list from the API into shared
 * session data, keeps only sites with coffee pre-order enabled, and turns user actions and results
 * into MapEvent posts for the view. selectSite is the hub: it moves the isSelected flag, reports
 * favourite status, requests a route from SitesRepository and sets map bounds. The selection lives
 * in the private selectedSite field and in the session's site data, while the list lives in the
 * session's user data. loadSavedSites shows whatever list is already stored there, such as one
 * stored by updateWbcSitesData. Favourite changes go to the API first, then refresh the list
 * before the view is told.
 */
package com.bp.bpmenz.alnolio.melbedex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.AlnoLioApi
import app.sites2.SitesRepository
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionSiteData
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionUserData
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.Cluster
import kotlinx.coroutines.launch

class WbcMelbeDexViewModelImpl(
    private val locationProvider: LocationProvider,
    private val wbcDataDependencies: WbcDataDependencies,
    private val sitesRepository: SitesRepository,
    private val alnoLioRepository: AlnoLioApi,
) : ChanneledBaseViewModel<MapEvent>() {

    /**
     * Null until a site is selected. A list refresh points it at the new list's object with the
     * same id, so its isSelected flag stays on the object the map receives.
     */
    private var selectedSite: WbcSite? = null

    private fun fetchSiteDirections(originLat: Double, originLng: Double, destLat: Double, destLng: Double) {
        // Old directions are cleared before the request, so while the new route loads, and after a
        // failed one, the session holds no route from the previous site.
        wbcDataDependencies.sessionSiteData?.selectedSiteDirections = null
        viewModelScope.launch {
            sitesRepository.getSiteDirections(originLat, originLng, destLat, destLng)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    // On success the directions are stored first, then Loading is posted through
                    // onDirectionsReady, then RouteDrawn with the decoded polyline and driving
                    // time. A failure only prints its stack trace.
                    if (it.isSuccess) {
                        val directions = it.getOrThrow()
                        wbcDataDependencies.sessionSiteData?.selectedSiteDirections = directions
                        onDirectionsReady()
                        postEvent(
                            MapEvent.RouteDrawn(
                                directionsPolyline = directions.decodeRoutePoints(),
                                timeToDestination = directions.getDrivingLegText(),
                            )
                        )
                    }
                    it.exceptionOrNull()?.printStackTrace()
                }
        }
    }

    private fun updateWbcSitesData(onComplete: () -> Unit) {
        // Fall back to the provider's default location when the user location is unknown.
        val userLocation = locationProvider.position ?: LocationProvider.FALLBACK_LATLNG
        viewModelScope.launch {
            alnoLioRepository.getMelbeDex(userLocation)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        // The selection is carried over by id: if site 7 was selected, the fresh
                        // site 7 is flagged and becomes selectedSite. If that id is gone,
                        // selectedSite keeps the old object.
                        val sites = result.getOrThrow()
                            .sites
                            .filter { it.coffeePreOrderEnabled }
                        sites.firstOrNull { it.id == selectedSite?.id }?.let {
                            it.isSelected = true
                            selectedSite = it
                        }
                        // Copying the existing user data keeps its other fields; new data is
                        // created only when none exists.
                        wbcDataDependencies.sessionUserData = wbcDataDependencies.sessionUserData
                            ?.copy(melbeDex = sites)
                            ?: WbcSessionUserData(
                                melbeDex = sites
                            )
                        // onComplete runs only after the list is stored, so callbacks reading
                        // session data see the new sites; on failure an error event is posted
                        // instead.
                        onComplete()
                    }
                    result.exceptionOrNull()?.let {
                        postViewEvent(ViewEvent.ShowErrorEvent(it))
                    }
                }
        }
    }

    private fun zoomToSites(
        userLocation: LatLng,
        site1: WbcSite,
        site2: WbcSite,
    ) {
        // Each bound is the min or max of three values, e.g. latitudes 51.0, 51.2 and user 51.1
        // give south-west 51.0 and north-east 51.2, so both sites and the user fit.
        val southWestLatBound: Double? =
            arrayOf(site1.latitude, site2.latitude, userLocation.latitude).minOrNull()
        val southWestLngBound: Double? =
            arrayOf(site1.longitude, site2.longitude, userLocation.longitude).minOrNull()
        val northEastLatBound: Double? =
            arrayOf(site1.latitude, site2.latitude, userLocation.latitude).maxOrNull()
        val northEastLngBound: Double? =
            arrayOf(site1.longitude, site2.longitude, userLocation.longitude).maxOrNull()

        if (southWestLngBound != null && southWestLatBound != null &&
            northEastLngBound != null && northEastLatBound != null
        ) {
            postEvent(
                MapEvent.BoundsChanged(
                    LatLng(southWestLatBound, southWestLngBound),
                    LatLng(northEastLatBound, northEastLngBound)
                )
            )
        }
    }

    /**
     * Saves the favourite on the server, then reloads the list and posts FavouriteToggled with the
     * id from findFirstTycSite. The plain let posts the event even when that id is null.
     */
    fun addFavouriteSiteDialogConfirmed(site: WbcSite) {
        viewModelScope.launch {
            alnoLioRepository.updateFavouriteSite(site.id)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        result.getOrThrow()
                            .apply {
                                updateWbcSitesData {
                                    wbcDataDependencies.sessionUserData
                                        ?.findFirstTycSite()?.id.let {
                                            postEvent(MapEvent.FavouriteToggled(it))
                                        }
                                }
                            }
                    }
                    result.exceptionOrNull()?.let { postViewEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }

    fun onClusterClicked(cluster: Cluster<WbcSite>){
        postEvent(MapEvent.ClusterSelected(cluster))
    }

    fun selectSite(site: WbcSite) {
        // Keep track of the currently-selected site.
        wbcDataDependencies.sessionSiteData
            ?.run { selectedSite = site }
            ?: run { wbcDataDependencies.sessionSiteData = WbcSessionSiteData(selectedSite = site) }

        // Move the selection flag to the clicked site.
        selectedSite?.isSelected = false
        // The old flag is cleared before the new one is set, so selecting the same site again
        // leaves it flagged.
        site.isSelected = true
        selectedSite = site

        postEvent(MapEvent.Retry)

        // Notify the map whether the clicked site is the user's favourite site.
        wbcDataDependencies.sessionUserData?.findFirstTycSite()?.id.let { id ->
            postEvent(MapEvent.SiteInfo(site, id))
        }

        // Show a route to the clicked site and fit the map to both points.
        locationProvider.position?.let { userLocation ->
            fetchSiteDirections(
                originLat = userLocation.latitude,
                originLng = userLocation.longitude,
                destLat = site.latitude,
                destLng = site.longitude,
            )

            // These bounds pair the user location with the site; loadSavedSites may follow them
            // with wider bounds from zoomToSites.
            val start = LatLng(site.latitude, site.longitude)
            postEvent(MapEvent.BoundsChanged(userLocation, start))
        }
    }


    fun onSiteClicked(site: WbcSite) {
        // A site whose id matches the one from findFirstTycSite posts Offline instead of
        // SiteTapped.
        if (site.id == wbcDataDependencies.sessionUserData?.findFirstTycSite()?.id) {
            postEvent(MapEvent.Offline)
        } else {
            postEvent(MapEvent.SiteTapped(site))
        }
    }

    fun onDirectionsReady() {
        postEvent(MapEvent.Loading)
    }

    fun onMyLocationClicked() {
        locationProvider.position?.let { postEvent(MapEvent.PointSelected(it)) } ?: postEvent(MapEvent.Cleared)
    }

    fun onMapReady() {
        postEvent(MapEvent.Dismissed)
    }

    /**
     * FavouriteToggled is posted on every call, Refresh only when cameViaBanner is true, so null
     * counts as false. The stored bannerShown flag lets Hidden be posted only while that flag is
     * still false.
     */
    fun onBannerShown(cameViaBanner: Boolean?) {
        postEvent(MapEvent.FavouriteToggled(wbcDataDependencies.sessionUserData?.findFirstTycSite()?.id))
        if (cameViaBanner == true) {
            postEvent(MapEvent.Refresh)
            if (!AppDependencies.instance.localStore.bannerShown) {
                postEvent(MapEvent.Hidden)
                AppDependencies.instance.localStore.bannerShown = true
            }
        }
    }

    /**
     * Either fine or coarse permission is enough to post the position; with neither, Empty is
     * posted. Saved sites load in both cases.
     */
    fun checkLocationPermission(context: Context, isMapInitialised: Boolean) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            postEvent(MapEvent.Empty)
        } else {
            locationProvider.position
                .run {
                    if (this != null) postEvent(MapEvent.PointSelected(this))
                    else postEvent(MapEvent.Cleared)
                }
        }
        loadSavedSites(isMapInitialised)
    }

    /**
     * Clears the favourite on the server, then refreshes the list and posts FavouriteToggled with
     * the new findFirstTycSite id, which may be null.
     */
    fun removeFavouriteSiteDialogConfirmed() {
        viewModelScope.launch {
            alnoLioRepository.removeFavouriteSite()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        result.getOrThrow()
                            .apply {
                                updateWbcSitesData { postEvent(
                                        MapEvent.FavouriteToggled(wbcDataDependencies.sessionUserData?.findFirstTycSite()?.id))
                                }
                            }
                    }
                    result.exceptionOrNull()?.let { postViewEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }

    fun loadSavedSites(isMapInitialised: Boolean){

        val sites = wbcDataDependencies.sessionUserData?.melbeDex

        // Nothing is posted before the map is initialised; after that, a null or empty list posts
        // ErrorState.
        if (!isMapInitialised) return

        if (sites.isNullOrEmpty()) {
            postEvent(MapEvent.ErrorState)
        }

        else {
            postEvent(MapEvent.SitesListed(sites = sites))

            // ErrorState needs both no site with the user inside its order radius and no selection
            // yet.
            if (!sites.any { it.userWithinOrderRadius } && selectedSite == null) {
                postEvent(MapEvent.ErrorState)
            } else {
                // The first site is auto-selected only when nothing is selected; with a known
                // location and at least two sites, zoomToSites then posts bounds covering the
                // first two sites and the user, after selectSite's own bounds event.
                sites.firstOrNull()?.let { site ->
                    if (selectedSite == null) {
                        selectSite(site)
                        locationProvider.position?.let { userLocation ->
                            if (sites.size >= 2) { zoomToSites(
                                userLocation, sites[0], sites[1]) }
                        }
                    }
                }
            }
        }
    }
}

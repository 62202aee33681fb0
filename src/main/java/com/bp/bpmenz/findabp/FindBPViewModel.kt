/*
 * Runs the find-a-site map screen. At construction it loads the filter list, then fetches sites
 * near the user's location, or near a fallback point, with the selected filters, and exposes
 * filters, sites and route directions as LiveData. UI effects are never applied here; they go out
 * as MapAction events through postEvent. onMapReady must run before anything that reads the map
 * handle, which includes location updates, refreshVisibleSites and onChanged. The flags filtersOn,
 * siteSelected and pendingFilters record what the panel shows and decide which action
 * resetSelection, toggleFilters and showHelp post.
 */
package com.bp.bpmenz.findabp

import android.location.Location
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.common.Resource
import app.common.RouteMapHelper
import app.common.distanceMeters
import app.common.observeOnce
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FindABpFiltersEvent
import com.bp.bpmenz.app.SlsDetailsEvents
import com.bp.bpmenz.app.SlsDirectionsEvents
import com.bp.bpmenz.app.SlsPinEvents
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.filters.Filter
import com.bp.bpmenz.models.sites.SiteBrief
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.android.gms.maps.GoogleMap as GoogleMapHandle
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import wallet.WalletRepository
import app.sites2.SitesRepository
import kotlin.math.sqrt

/**
 * View model for the find a bp map.
 * @property productRepository to fetch filters
 * @property sitesRepository to fetch sites
 */
class FindBPViewModel(
    private val locationProvider: LocationProvider,
    private val productRepository: WalletRepository,
    private val sitesRepository: SitesRepository,
    private val analytics: AnalyticsManager
) :
    ChanneledBaseViewModel<MapAction>(), Observer<Location>,
    SiteInfoView.Callback, ClusterManager.OnClusterItemClickListener<SiteBrief>,
    ClusterManager.OnClusterClickListener<SiteBrief>,
    OnMapReadyCallback, GoogleMapHandle.OnMapClickListener, GoogleMapHandle.OnCameraIdleListener {

    companion object {
        /**
         * Evaluates to about 8.66 as a Float.
         */
        private val CLUSTER_DISTANCE = sqrt(75.0).toFloat()

        /** fallback location */
        private val DEFAULT_LOCATION = LatLng(-40.86367967, 174.33105469)
    }

    /** google maps handle */
    private lateinit var map: GoogleMapHandle

    /** filter maps (filter -> selected) */
    private val _filters = MutableLiveData<Resource<Map<Filter, Boolean>>>()
    /**
     * The cast exposes the same object, so observers see every value set on _filters.
     */
    val filters = _filters as LiveData<Resource<Map<Filter, Boolean>>>

    /** 8 until the filters have loaded, then 0 */
    private val filterCount: LiveData<Int> = MediatorLiveData<Int>().apply {
        value = 8
        // Loading and Failed values leave the count unchanged, so it stays 8 after a failed load
        // and never goes back to 8 once it is 0.
        addSource(filters) { if (it is Resource.Complete) value = 0 }
    }

    /** sites fetched from the sites repository */
    private val _sites = MutableLiveData<Resource<List<SiteBrief>>>()
    val sites = _sites as LiveData<Resource<List<SiteBrief>>>

    /** route directions to the selected site */
    private val _directions = MutableLiveData<DirectionsResponse>()
    val directions = _directions as LiveData<DirectionsResponse>

    /** true if user are filtering sites */
    private var filtersOn = false

    /** true if user are selecting a site */
    private var siteSelected = false

    /** true if the filters were set from the initial filters */
    private var pendingFilters = false

    init {
        // Loading is set before the fetch starts; each emitted result then replaces it with
        // Complete or Failed.
        viewModelScope.launch {
            _filters.value = Resource.Loading()
            productRepository.fetchFilters().withDefLoadingHandler().withDefExceptionHandler()
                .collect {
                    if (it.isSuccess) {
                        val response = it.getOrThrow()
                        // Every filter starts unchecked, so filters A and B become {A=false,
                        // B=false}.
                        _filters.value = Resource.Complete(response.filters.associateWith { false })
                    }
                    it.exceptionOrNull()?.let { _filters.value = Resource.Failed(it) }
                }
        }
    }

    /** Executed once the google map is ready */
    override fun onMapReady(map: GoogleMapHandle) {
        // This must run before the observer is registered below, because onChanged and
        // refreshVisibleSites read map.projection and the lateinit field would throw if it were
        // unset.
        this.map = map
        postEvent(MapAction.FocusPosition(locationProvider.position ?: DEFAULT_LOCATION, 5f))
        // The predicate accepts only Complete values, so the zoom waits for a finished site load
        // rather than the Loading state.
        _sites.observeOnce(
            predicate = { it is Resource.Complete },
            onSuccess = { zoomToSites(it as Resource.Complete<List<SiteBrief>>) })
        // observeForever is not tied to a lifecycle, which is why onCleared removes this observer.
        locationProvider.locationUpdates.observeForever(this)
        // This only loads sites when location is unavailable; otherwise the location updates
        // registered above trigger the load.
        refreshVisibleSites()
    }

    override fun onCleared() {
        super.onCleared()
        locationProvider.locationUpdates.removeObserver(this)
    }

    /** Requests a reload of the map */
    override fun onCameraIdle() {
        postEvent(MapAction.Reload)
    }

    fun resetSelection() {
        // Posts Dismiss when nothing is open or when the panel was opened by applyInitialFilters.
        // Otherwise it posts Retry and clears all flags; after a pin tap, for example,
        // siteSelected is true and pendingFilters is false, so the else branch runs.
        when {
            !siteSelected and !filtersOn -> postEvent(MapAction.Dismiss)
            pendingFilters -> postEvent(MapAction.Dismiss)
            else -> {
                postEvent(MapAction.Retry)
                siteSelected = false
                filtersOn = false
                pendingFilters = false
            }
        }
    }

    fun noOp() {}

    /** Toggles the display of filter controls */
    fun toggleFilters() {
        AppDependencies.instance.analytics.logEvent(FindABpFiltersEvent)
        // The action is chosen from the state before the flip: Retry while the panel is shown,
        // Close while it is hidden. Clearing pendingFilters makes a later resetSelection take its
        // Retry branch.
        postEvent(if (filtersOn) MapAction.Retry else MapAction.Close)
        filtersOn = !filtersOn
        pendingFilters = false
    }

    /** Sets filters on/off */
    fun applyFilters(filtersMap: Map<String, Boolean>) {
        // Before the filters are Complete, the call is ignored.
        _filters.value?.let {
            if (it is Resource.Complete) {
                // The copy keeps the published Complete map unchanged. Names are matched against
                // Filter.name, names with no match are ignored, and when names are duplicated the
                // first key found wins.
                val currentFiltersMap = HashMap(it.data)
                filtersMap.forEach { (name, v) ->
                    currentFiltersMap.keys.firstOrNull { it.name == name }?.let {
                        currentFiltersMap[it] = v
                    }
                }
                _filters.value = Resource.Complete(currentFiltersMap)
                // Filters with a null name are dropped from the request map.
                refreshSites(locationProvider.position ?: LocationProvider.FALLBACK_LATLNG,
                    3000000, currentFiltersMap.entries.mapNotNull { (filter, checked) -> filter.name?.let { it to checked } }.toMap(), _sites)
                var isLoading = false
                // The predicate accepts only a Complete seen after a Loading. refreshSites first
                // sets Loading, so a stale Complete delivered before it is skipped and the zoom
                // runs on the fresh result.
                _sites.observeOnce(predicate = {
                    if (it is Resource.Loading) {
                        isLoading = true
                        false
                    } else it is Resource.Complete && isLoading
                }) {
                    // An empty result leaves the camera where it is.
                    if (it is Resource.Complete && !it.data.isNullOrEmpty()) {
                        zoomToSites(it)
                    }
                }
            }
        }
    }

    /** Opens the details of the site */
    override fun onSiteDetailsClick(site: SiteBrief) {
        analytics.logEvent(SlsDetailsEvents.slsDetailsClick(site.siteName))
        postEvent(MapAction.GoToSiteDetails(site))
    }

    /** Opens the help screen */
    fun showHelp() {
        // The help code depends only on siteSelected, not on the filter flags.
        postEvent(
            MapAction.GoToHelp(
                if (siteSelected) HelpActivity.HelpCode.HELP_FIND_BP_SITE_SELECTED
                else HelpActivity.HelpCode.HELP_FIND_BP
            )
        )
    }

    /** Refreshes the sites around [LocationProvider.FALLBACK_LATLNG] when the user location is not available. */
    fun refreshVisibleSites() {
        if (!hasLocationAndServices()) {
            // This uses an empty filter map and sizes the radius to the visible map diameter.
            refreshSites(LocationProvider.FALLBACK_LATLNG, RouteMapHelper.measureVisibleDiameter(map.projection.visibleRegion), mapOf(), _sites)
        }
    }

    fun hasLocationAndServices() = locationProvider.hasLocationPermission() && locationProvider.isLocationEnabled()

    /** Called on location updates. Attempts to load nearby sites. */
    override fun onChanged(t: Location?) {
        // Null locations are ignored.
        t ?: return
        // The diameter is measured now, before waiting for the filters, so the request uses the
        // viewport at the time of the update.
        val diameter = RouteMapHelper.measureVisibleDiameter(map.projection.visibleRegion)
        filters.observeOnce(predicate = { it is Resource.Complete }) {
            val filters = it as? Resource.Complete<Map<Filter, Boolean>> ?: return@observeOnce
            // Throws if any loaded filter has a null name.
            val filtersMap = filters.data.entries.associate { (filter, checked) -> filter.name!! to checked }
            refreshSites(LatLng(t.latitude, t.longitude), diameter, filtersMap, _sites)
        }
    }

    /** Focuses the map on the user and the clicked site and loads the directions to it. */
    override fun onClusterItemClick(item: SiteBrief?): Boolean {
        item ?: return false
        viewModelScope.launch {
            // The 150 ms wait runs in a coroutine, so ShowSiteInfo below is posted before the
            // focus. If the user position is unknown, no focus is posted; if the site has no
            // position, the bounds hold only the user.
            delay(150)
            locationProvider.position?.let { userPosition ->
                val builder = LatLngBounds.builder()
                builder.include(userPosition)
                item.position?.let { builder.include(it) }
                postEvent(MapAction.FocusMapArea(builder.build()))
            }
        }
        analytics.logEvent(SlsPinEvents.slsPinClick(item.siteName))
        postEvent(MapAction.ShowSiteInfo(item))
        getSiteDirections(item)
        siteSelected = true
        // Returning true marks the click as handled.
        return true
    }

    fun applyInitialFilters(initialFilters: Array<String>?) {
        // Does nothing when there is nothing to apply or the filters have not loaded yet.
        if (initialFilters.isNullOrEmpty()) return
        val filters = _filters.value as? Resource.Complete<Map<Filter, Boolean>> ?: return
        val availableFilters = filters.data.keys.toList()
        val resolvedFilters = HashMap<String, Boolean>()
        availableFilters.forEach { filter ->
            filter.isChecked = initialFilters.contains(filter.name)
            resolvedFilters[filter.name!!] = filter.isChecked
        }
        applyFilters(resolvedFilters)
        postEvent(MapAction.Close)
        filtersOn = true
        // With pendingFilters set, a later resetSelection posts Dismiss instead of resetting the
        // panel.
        pendingFilters = true
    }

    /** Called if user presses on the map. Resets the interface. */
    override fun onMapClick(point: LatLng) {
        // Applies the same reset as resetSelection's Retry branch, whatever the current flags are.
        postEvent(MapAction.Retry)
        siteSelected = false
        filtersOn = false
        pendingFilters = false
    }

    /** Shows google maps with directions from current location to the selected place. */
    override fun openDirections(site: SiteBrief) {
        analytics.logEvent(SlsDirectionsEvents.slsDirectionsClick(site.siteName))
        // Only the destination is put in the URI; no origin is given.
        val formattedUrl = String.format(
            "http://maps.google.com/maps?daddr=%s,%s",
            site.latitude, site.longitude
        )
        val intentUri = Uri.parse(formattedUrl)
        postEvent(MapAction.GoToUri(intentUri))
    }

    /** Attempts to focus on a map area. */
    override fun onClusterClick(cluster: Cluster<SiteBrief>?): Boolean {
        cluster ?: return false
        // The bounds cover every item that has a position.
        val bounds = LatLngBounds.builder().apply {
            cluster.items.forEach {
                it?.position?.let { include(it) }
            }
        }.build()
        postEvent(MapAction.FocusMapArea(bounds))
        return true
    }

    private fun zoomToSites(it: Resource.Complete<List<SiteBrief>>) {
        // Without a user position nothing is zoomed.
        val userPosition = locationProvider.position ?: return
        // Chooses the site nearest to the user.
        val minSite = it.data.minByOrNull {
            userPosition.distanceMeters(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
        }
        val bounds = LatLngBounds.builder().apply {
            include(userPosition)
            minSite?.position?.let { include(it) }
        }.build()
        // The box diagonal decides the view. If it is 2 km, both points are framed; if it is 500
        // m, or 0 because no site had a position, the camera centres on the user at zoom 15.
        if (bounds.northeast.distanceMeters(bounds.southwest) > 800) {
            postEvent(MapAction.FocusMapArea(bounds))
        } else {
            postEvent(MapAction.FocusPosition(userPosition, 15f))
        }
    }

    /** Loads the directions from the user position to [site]. */
    private fun getSiteDirections(site: SiteBrief) {
        // Both positions are required; otherwise no request is made.
        val location = locationProvider.position ?: return
        val destination = site.position ?: return
        viewModelScope.launch {
            sitesRepository.getSiteDirections(location.latitude, location.longitude, destination.latitude, destination.longitude)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    if (it.isSuccess) {
                        // A failed request leaves the previous directions in place.
                        _directions.value = it.getOrThrow()
                    }
                }
        }
    }

    /** Attempts to reload current sites and update the interface. */
    private fun refreshSites(location: LatLng, radius: Int, filtersMap: Map<String, Boolean>, liveData: MutableLiveData<Resource<List<SiteBrief>>>) {
        viewModelScope.launch {
            // applyFilters relies on this Loading being set before the result, so that it can skip
            // older Complete values.
            liveData.value = Resource.Loading()
            sitesRepository.getAllSites(location.latitude, location.longitude, radius, filtersMap).withDefLoadingHandler().withDefExceptionHandler()
                .collect {
                    if (it.isSuccess) {
                        val response = it.getOrThrow()
                        val activeFiltersNames = filtersMap.filterValues { it }.keys
                        val activeFiltersNamesViewModel = (_filters.value as? Resource.Complete)?.data?.filterValues { it }?.keys?.map { it.name }?.toSet()
                        // Drops a response whose active filter names differ from the current
                        // selection. For example, a request sent with {A} is discarded if the user
                        // has since checked A and B. Responses are always kept while filters are
                        // not Complete.
                        if (activeFiltersNames == activeFiltersNamesViewModel || _filters.value !is Resource.Complete) {
                            // Throws if the response has no site list; null entries are removed.
                            liveData.value = Resource.Complete(response.sites!!.filterNotNull())
                        }
                    }
                    // A failure replaces the Loading state with Failed.
                    it.exceptionOrNull()?.let { liveData.value = Resource.Failed(it) }
                }
        }
    }
}

/*
 * Defines the closed set of UI events for the map screen. Singletons signal states or actions that
 * carry no data, such as loading, offline or retry. Classes carry the data an event needs, such as
 * a tapped site, a selected cluster, visible-bounds corners or a drawn route.
 */
package com.bp.bpmenz.alnolio.melbedex

import app.base.UiEvent
import com.google.maps.android.clustering.Cluster
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.google.android.gms.maps.model.LatLng

sealed class MapEvent : UiEvent {
    object Cleared : MapEvent()
    object Empty : MapEvent()
    object ErrorState : MapEvent()
    object Offline : MapEvent()
    object Loading : MapEvent()
    object Retry : MapEvent()
    object Refresh : MapEvent()
    class SiteInfo(val siteBrief: WbcSite, val favouriteSiteId: String?) : MapEvent()
    class FavouriteToggled(val siteId: String?) : MapEvent()
    class SiteTapped(val site: WbcSite): MapEvent()
    object Hidden: MapEvent()
    object Dismissed: MapEvent()
    class ClusterSelected(val cluster: Cluster<WbcSite>): MapEvent()
    class BoundsChanged(val corner1: LatLng, val corner2: LatLng): MapEvent()

    /**
     * Both the polyline points and the travel-time text are nullable, so a route event can arrive
     * without either.
     */
    class RouteDrawn(val directionsPolyline: ArrayList<LatLng>?, val timeToDestination: String?): MapEvent()
    class SitesListed(val sites: List<WbcSite>): MapEvent()
    class PointSelected(val latLng: LatLng): MapEvent()
    class SiteSelected protected constructor(): MapEvent() {
        lateinit var site: WbcSite
            private set
    }
}

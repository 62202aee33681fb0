/*
 * Renders WbcSite items through the maps clustering library: groups of three or more draw as one
 * cluster bubble in a single colour, and smaller groups as individual markers. Each marker's hue
 * is chosen from selectedSiteId when the marker is first created and again when its item is
 * updated, so a new selection shows as markers are next rendered or updated.
 */
package melbedex

import android.content.Context
import app.res.ColorIds
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws the coffee sites: clusters in one colour, single sites as markers, the selected
 * (favourite) site in its own marker colour.
 */
class MelbeDexClusterRenderer(
    context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<WbcSite>
) : DefaultClusterRenderer<WbcSite>(context, map, clusterManager) {
    private val markerColor: Int = context.resources.getColor(ColorIds.clusterColor)
    private var selectedSiteId: String? = null

    fun setSelectedSiteId(siteId: String?) {
        selectedSiteId = siteId
    }

    /**
     * Every cluster uses the same colour, whatever its size.
     */
    override fun getColor(clusterSize: Int): Int = markerColor

    /**
     * Two nearby sites stay two markers; three or more become one cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<WbcSite>): Boolean = cluster.size >= MIN_CLUSTER_SIZE

    /**
     * The marker's snippet holds the site id rather than an address.
     */
    override fun onBeforeClusterItemRendered(item: WbcSite, markerOptions: MarkerOptions) {
        markerOptions
            .icon(BitmapDescriptorFactory.defaultMarker(hueOf(item)))
            .title(item.siteName)
            .snippet(item.id)
    }

    override fun onClusterItemUpdated(item: WbcSite, marker: Marker) {
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(hueOf(item)))
    }

    /**
     * Green for the site whose id equals selectedSiteId, red for the rest.
     */
    private fun hueOf(item: WbcSite) =
        if (item.id == selectedSiteId) BitmapDescriptorFactory.HUE_GREEN else BitmapDescriptorFactory.HUE_RED

    companion object {
        private const val MIN_CLUSTER_SIZE: Int = 3
    }
}

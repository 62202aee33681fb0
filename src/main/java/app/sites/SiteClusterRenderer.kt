/*
 * Customises how SiteBrief markers are clustered on a Google map. Groups of three or more sites
 * are drawn as one cluster. Cluster counts are capped at 20 and shown as "20+". Every cluster uses
 * one colour, read from resources when the renderer is built. Each single site gets an icon chosen
 * by its open state, its coordinates, its name as title and its id as snippet.
 */
package app.sites

import android.content.Context
import app.res.ColorIds
import com.bp.bpmenz.models.sites.SiteBrief
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class SiteClusterRenderer(
    private val mContext: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<SiteBrief>
) : DefaultClusterRenderer<SiteBrief>(mContext, map, clusterManager) {
    private val markerColor: Int

    init {
        markerColor = mContext.getResources().getColor(ColorIds.clusterColor)
    }

    /**
     * Caps the bucket at 20, so a cluster of 35 sites gets bucket 20 and a cluster of 7 keeps
     * bucket 7.
     */
    override fun getBucket(cluster: Cluster<SiteBrief>): Int {
        return Math.min(cluster.size, MAX_BUCKET)
    }

    override fun getClusterText(bucket: Int): String {
        // Bucket 7 shows "7", while bucket 20 (any size of 20 or more) shows "20+".
        return if (bucket < MAX_BUCKET) bucket.toString() else "$MAX_BUCKET+"
    }

    override fun getColor(clusterSize: Int): Int {
        return markerColor
    }

    override fun shouldRenderAsCluster(cluster: Cluster<SiteBrief>): Boolean {
        // Two nearby sites stay as separate markers, while three merge into one cluster.
        return cluster.size >= MIN_CLUSTER_SIZE
    }

    override fun onBeforeClusterItemRendered(item: SiteBrief, markerOptions: MarkerOptions) {
        markerOptions
            .icon(BitmapDescriptorFactory.fromResource(item.getDrawableId(item.open)))
            .position(LatLng(item.latitude.toDouble(), item.longitude.toDouble()))
            .title(item.siteName)
            .snippet(item.id)
    }

    companion object {
        private const val MIN_CLUSTER_SIZE: Int = 3
        private const val MAX_BUCKET: Int = 20
    }
}

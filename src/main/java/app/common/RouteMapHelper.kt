package app.common

import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import app.res.AppResourceIds
import com.google.android.gms.maps.GoogleMap as GoogleMapHandle
import com.google.android.gms.maps.model.Polyline as MapPolyline
import com.google.android.gms.maps.model.PolylineOptions as MapPolylineOptions
import com.google.android.gms.maps.model.VisibleRegion as MapVisibleRegion
import com.google.android.gms.maps.model.LatLng

/**
 * Helper class for creating and managing route map polylines
 */
object RouteMapHelper {
    
    /**
     * Creates route polylines with different colors and widths for visualization
     * 
     * @param context The application context
     * @param routeCoordinates List of coordinates defining the route
     * @param googleMap The map to add polylines to
     * @return List of created polylines
     */
    fun createRoutePolylines(
        context: Context?,
        routeCoordinates: ArrayList<LatLng>,
        googleMap: GoogleMapHandle?
    ): ArrayList<MapPolyline> {
        val polylines = ArrayList<MapPolyline>()
        
        // Six layers are drawn over the same coordinates, widest first, so each later and narrower
        // layer sits on top and the route shows as nested colour bands.
        for (i in 0..5) {
            val polylineOptions = MapPolylineOptions()
            
            // Each layer is drawn narrower than the one before
            polylineOptions.width(BuildConfigs.lineWidth(12 - i * 2))
            
            // Set different colors for visual distinction
            when (i) {
                // Layers 0 and 1 share the edge colour, so the outer band is drawn twice at widths
                // 12 and 10; context must be non-null here or this throws.
                0 -> polylineOptions.color(ContextCompat.getColor(context!!, AppResourceIds.ColorIds.routeEdge))
                1 -> polylineOptions.color(ContextCompat.getColor(context!!, AppResourceIds.ColorIds.routeEdge))
                2 -> polylineOptions.color(ContextCompat.getColor(context!!, AppResourceIds.ColorIds.routeOuter))
                3 -> polylineOptions.color(ContextCompat.getColor(context!!, AppResourceIds.ColorIds.routeMiddle))
                4 -> polylineOptions.color(ContextCompat.getColor(context!!, AppResourceIds.ColorIds.routeInner))
                5 -> polylineOptions.color(ContextCompat.getColor(context!!, AppResourceIds.ColorIds.routeCenter))
            }
            
            polylineOptions.addAll(routeCoordinates)
            // With a null map, no polyline is added and an empty list is returned, yet the context
            // is still required above.
            if (googleMap != null) {
                val polyline: MapPolyline = googleMap.addPolyline(polylineOptions)
                polylines.add(polyline)
            }
        }
        
        return polylines
    }
    
    /**
     * Measures the visible diameter of the map
     * 
     * @param visibleRegion The current visible region of the map
     * @return The visible diameter in meters as an integer
     */
    fun measureVisibleDiameter(visibleRegion: MapVisibleRegion): Int {
        val farRight = visibleRegion.farRight
        val farLeft = visibleRegion.farLeft
        val nearRight = visibleRegion.nearRight
        val nearLeft = visibleRegion.nearLeft
        
        val distanceWidth = FloatArray(2)
        val distanceHeight = FloatArray(2)
        
        // Measures between the midpoints of the right and left edges, so the result is the
        // horizontal span across the middle of the view.
        Location.distanceBetween(
            (farRight.latitude + nearRight.latitude) / 2,
            (farRight.longitude + nearRight.longitude) / 2,
            (farLeft.latitude + nearLeft.latitude) / 2,
            (farLeft.longitude + nearLeft.longitude) / 2,
            distanceWidth
        )
        
        // Measures between the midpoints of the far and near edges, so the result is the
        // vertical span across the middle of the view.
        Location.distanceBetween(
            (farRight.latitude + farLeft.latitude) / 2,
            (farRight.longitude + farLeft.longitude) / 2,
            (nearRight.latitude + nearLeft.latitude) / 2,
            (nearRight.longitude + nearLeft.longitude) / 2,
            distanceHeight
        )
        
        val distance = if (distanceWidth[0] > distanceHeight[0]) 
            distanceWidth[0].toDouble() 
        else 
            distanceHeight[0].toDouble()
            
        // Truncates to whole meters before doubling, e.g. 1234.7 m becomes 1234 and the method
        // returns 2468.
        return distance.toInt() * 2
    }
}

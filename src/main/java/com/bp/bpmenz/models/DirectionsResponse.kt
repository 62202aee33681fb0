/*
 * Holds a directions result, meaning a list of routes and a status string, and can be passed
 * between Android components as a Parcel. decodeRoutePoints takes the first route and turns its
 * encoded overview polyline into LatLng points through decodePolyline. If that throws a
 * RuntimeException, it reports to analytics and returns an empty list. getDrivingLegText reads the
 * driving leg's duration text from the first route. writeToParcel writes the route count, then
 * each route, then the status, and CREATOR reads them back in that same order.
 */
package com.bp.bpmenz.models

import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.app.AppDependencies
import com.google.android.gms.maps.model.LatLng

data class DirectionsResponse(
        private val routes: MutableList<DirectionsRoute>,
        private val status: String) : Parcelable {

    /**
     * Decodes the route's encoded overview polyline into coordinates.
     * Latitude and longitude are stored as deltas to the previous point,
     * in chunks of 5 bits, with 5 decimal digits of precision.
     */
    private fun decodePolyline(route: DirectionsRoute): ArrayList<LatLng> {
        val latLngs = ArrayList<LatLng>()

        val length = route.overviewPolyline.points.length
        var index: Int = 0
        var lat: Int = 0
        var lng: Int = 0

        // Each pass consumes one chunk group for latitude and then one for longitude; a string
        // that ends partway through a group makes index run past the end and throw.
        while (index < length) {
            var shift = 0
            var result = 0

            do {
                // Subtracting 63 gives a 6-bit value: the low 5 bits are payload and 0x20 means
                // another chunk follows; for example 'A' (65) gives 2, which ends the group.
                val b: Int = (route.overviewPolyline.points[index++].toInt() - 63)
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)

            // The low bit is a sign flag: even results halve (2 gives +1), odd results halve and
            // invert (1 gives -1, 3 gives -2).
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            shift = 0
            result = 0

            do {
                val b: Int = (route.overviewPolyline.points[index++].toInt() - 63)
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)

            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            // The running integer totals are scaled down by 1e5, so a total of 3850000 becomes
            // 38.5 degrees.
            latLngs.add(LatLng(lat  / 1E5, lng / 1E5))
        }

        return latLngs
    }

    fun decodeRoutePoints(): ArrayList<LatLng> {

        // Stays empty unless decoding finishes, because it is reassigned only after decodePolyline
        // returns.
        var locationPoints = ArrayList<LatLng>()

        try {
            // first() throws NoSuchElementException on an empty route list, which the
            // RuntimeException handler catches.
            val route = routes.first()
            locationPoints = decodePolyline(route)
        } catch (exception: RuntimeException) {
            val sb = StringBuilder()

            for (latLng in locationPoints) {
                sb.append(latLng)
                sb.append("\n")
            }

            AppDependencies.instance.analytics.logMessage("locals latLngs: $sb")
            AppDependencies.instance.analytics.recordException(exception)

        }

        return locationPoints
    }

    fun getDrivingLegText(): String? {
        // Returns null when there is no route, no driving leg, or no duration.
        return routes.firstOrNull()?.findLegByTravelMode(TravelMode.Driving)?.duration?.text
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectionsResponse> = object : Parcelable.Creator<DirectionsResponse> {
            override fun createFromParcel(source: Parcel): DirectionsResponse = DirectionsResponse(
                    ArrayList<DirectionsRoute>().apply {
                        // The count prefix written by writeToParcel tells how many routes to read
                        // before the status string.
                        val length = source.readInt()
                        for (i in 0 until length) {
                            this.add(DirectionsRoute.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readString()!!)

            override fun newArray(size: Int): kotlin.Array<DirectionsResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must mirror createFromParcel: count, routes, status.
        dest.writeInt(this.routes.size)
        this.routes.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(this.status)
    }
}

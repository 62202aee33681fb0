/*
 * Exposes a nullable current map position and a LiveData stream of locations.
 */
package location

import android.location.Location
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng

interface LocationSource {

    val position: LatLng?

    val locationUpdates: LiveData<Location>
}

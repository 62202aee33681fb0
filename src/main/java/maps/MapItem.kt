package maps

import com.google.maps.android.clustering.ClusterItem

/**
 * A place drawn as a cluster item on a map: its position and title, plus the address shown as
 * its snippet.
 */
interface MapItem : ClusterItem {
    fun getAddress(): String

    override fun getSnippet(): String? = getAddress()
}

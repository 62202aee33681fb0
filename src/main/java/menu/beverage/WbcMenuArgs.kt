package menu.beverage

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.alnolio.ordering.WbcSite

/**
 * Arguments of the beverage menu destination: the site to open (none when the flow starts from the
 * host's intent) and whether recent orders are shown.
 */
data class WbcMenuArgs(
    val site: WbcSite? = null,
    val shouldShowRecentOrders: Boolean = false
) : NavArgs {
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WbcMenuArgs {
            bundle.classLoader = WbcMenuArgs::class.java.classLoader
            return WbcMenuArgs(
                bundle.getParcelable("site"),
                bundle.getBoolean("shouldShowRecentOrders", false)
            )
        }
    }
}

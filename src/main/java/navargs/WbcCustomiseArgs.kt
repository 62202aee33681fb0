/*
 * Rebuilds the customisation sheet's arguments from the bundle: the category is required, while
 * the other values fall back to null, -1 and false.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory

/** Arguments of the customisation sheet, under the keys MenuItemFragmentDirections puts them. */
data class WbcCustomiseArgs(
    val category: BeverageCustomisationCategory,
    val customisation: BeverageCustomisation?,
    val count: Int,
    val initiallyAdding: Boolean
) : NavArgs {
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WbcCustomiseArgs {
            bundle.classLoader = WbcCustomiseArgs::class.java.classLoader
            // A bundle without a category fails here with an IllegalArgumentException naming it; a
            // missing count reads as -1, and a missing initiallyAdding as false.
            return WbcCustomiseArgs(
                requireNotNull(bundle.getParcelable("category")) { "Required argument \"category\" is missing" },
                bundle.getParcelable("customisation"),
                bundle.getInt("count", -1),
                bundle.getBoolean("initiallyAdding")
            )
        }
    }
}

/*
 * Rebuilds the coffee choice screen's navigation arguments from a Bundle. It reads one
 * SyvalioAction under the key smart_fuel_action and falls back to NONE when that key is absent.
 */
package app.fenbenex.coffee

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import java.io.Serializable

data class FenbeNexCoffeeChoiceFragmentArgs(

    val syvaLioAction: SyvalioAction = SyvalioAction.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FenbeNexCoffeeChoiceFragmentArgs {
            // The class loader is set before reading, so the stored action is resolved with this
            // class's loader.
            bundle.classLoader = FenbeNexCoffeeChoiceFragmentArgs::class.java.classLoader
            val __syvaLioAction: SyvalioAction?
            if (bundle.containsKey("smart_fuel_action")) {
                // Enums are Serializable, so this check passes for SyvalioAction as an enum.
                if (Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java) || Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
                    // A key that is present with a null value is rejected with an exception rather
                    // than defaulted. Only a missing key yields NONE.
                    __syvaLioAction = bundle.get("smart_fuel_action") as SyvalioAction?
                    if (__syvaLioAction == null) {
                        throw IllegalArgumentException("Argument \"smart_fuel_action\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SyvalioAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __syvaLioAction = SyvalioAction.NONE
            }
            return FenbeNexCoffeeChoiceFragmentArgs(__syvaLioAction)
        }
    }
}

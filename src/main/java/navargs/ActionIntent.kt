/*
 * Rebuilds the pay-in-car arguments from the bundle under their key names, falling back to NONE,
 * null and 0 for whatever is missing.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction

/**
 * Arguments of the with-passcode pay-in-car screen, as FenbeNexFragmentDirections and
 * FenbeNexCoffeeChoiceDirections write them.
 */
data class ActionIntent(
    val syvalioAction: SyvalioAction = SyvalioAction.NONE,
    val pelneRoId: String? = null,
    val pelneRoTotalCents: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionIntent {
            // The class loader is set so that the enum stored in the bundle can be read back as an
            // app class.
            bundle.classLoader = ActionIntent::class.java.classLoader
            // A missing or null action gives NONE; the value is cast to SyvalioAction as it
            // stands.
            val action = bundle.get("smart_fuel_action") as SyvalioAction? ?: SyvalioAction.NONE
            return ActionIntent(
                action,
                bundle.getString("beverage_order_id"),
                bundle.getInt("beverage_order_total_cents", 0)
            )
        }
    }
}

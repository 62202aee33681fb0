/*
 * Rebuilds the no-passcode screen's single argument from the bundle, with NONE when the action key
 * is missing or null.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction

/**
 * Arguments of the no-passcode pay-in-car screen, as FenbeNexFragmentDirections writes them.
 */
data class PayInCarNoPasscodeFragmentArgs(
    val syvalioAction: SyvalioAction = SyvalioAction.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayInCarNoPasscodeFragmentArgs {
            // The class loader is set so that the stored enum can be read back as an app class.
            bundle.classLoader = PayInCarNoPasscodeFragmentArgs::class.java.classLoader
            val action = bundle.get("smart_fuel_action") as SyvalioAction? ?: SyvalioAction.NONE
            return PayInCarNoPasscodeFragmentArgs(action)
        }
    }
}

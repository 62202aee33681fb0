/*
 * Builds navigation arguments for a fragment from a Bundle. It reads the optional
 * "smart_fuel_action" entry into syvaLioAction and falls back to SyvalioAction.NONE when the key
 * is absent.
 */
package app.zalsafen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import java.io.Serializable

data class FenbeNexNoPasscodeFragmentArgs(
    val syvaLioAction: SyvalioAction = SyvalioAction.NONE
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FenbeNexNoPasscodeFragmentArgs {
            // The bundle needs this class loader to unparcel the app's own types, such as
            // SyvalioAction.
            bundle.classLoader = FenbeNexNoPasscodeFragmentArgs::class.java.classLoader
            val action: SyvalioAction = if (bundle.containsKey("smart_fuel_action")) {
                // Runtime guard that SyvalioAction is Parcelable or Serializable before the bundle
                // value is cast; otherwise it throws UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)
                ) {
                    throw UnsupportedOperationException(SyvalioAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an"
                            + " Enum.")
                }
                // A key that is present but holds null throws instead of falling back to NONE.
                bundle.get("smart_fuel_action") as SyvalioAction?
                    ?: throw IllegalArgumentException("Argument \"smart_fuel_action\" is marked as" +
                            " non-null but was passed a null value.")
            } else {
                SyvalioAction.NONE
            }
            return FenbeNexNoPasscodeFragmentArgs(action)
        }
    }
}

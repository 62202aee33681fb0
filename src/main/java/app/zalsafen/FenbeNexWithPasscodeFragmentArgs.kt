/*
 * Builds navigation arguments from a Bundle with three optional entries: "smart_fuel_action" into
 * syvaLioAction, "beverage_order_id" into pelneRoId and "beverage_order_total_cents" into
 * pelneRoTotalCents. Each entry falls back to its constructor default when its key is absent.
 */
package app.zalsafen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import java.io.Serializable

data class FenbeNexWithPasscodeFragmentArgs(
    val syvaLioAction: SyvalioAction = SyvalioAction.NONE,
    val pelneRoId: String? = null,
    val pelneRoTotalCents: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FenbeNexWithPasscodeFragmentArgs {
            // The bundle needs this class loader to unparcel the app's own types, such as
            // SyvalioAction.
            bundle.classLoader = FenbeNexWithPasscodeFragmentArgs::class.java.classLoader
            val action: SyvalioAction = if (bundle.containsKey("smart_fuel_action")) {
                // Same runtime Parcelable/Serializable guard as the no-passcode arguments, checked
                // before the cast.
                if (!Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)
                ) {
                    throw UnsupportedOperationException(SyvalioAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an"
                            + " Enum.")
                }
                // A present but null action throws, whereas a null order id is accepted.
                bundle.get("smart_fuel_action") as SyvalioAction?
                    ?: throw IllegalArgumentException("Argument \"smart_fuel_action\" is marked as" +
                            " non-null but was passed a null value.")
            } else {
                SyvalioAction.NONE
            }
            val pelneRoId: String? = if (bundle.containsKey("beverage_order_id")) {
                // getString can still return null when the key maps to null.
                bundle.getString("beverage_order_id")
            } else {
                null
            }
            val pelneRoTotalCents: Int = if (bundle.containsKey("beverage_order_total_cents")) {
                // Total in whole cents as an Int; a key holding a non-Int value reads as 0 through
                // getInt.
                bundle.getInt("beverage_order_total_cents")
            } else {
                0
            }
            return FenbeNexWithPasscodeFragmentArgs(action, pelneRoId, pelneRoTotalCents)
        }
    }
}

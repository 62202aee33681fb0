/*
 * Builds the navigation requests that lead from one screen to three destinations, each pairing an
 * action id from ResourceIds with a Bundle of arguments. The private constructor and private
 * action classes leave the Factory companion as the only way in, and it returns each action typed
 * as NavDirections. Every action writes its SyvalioAction under "smart_fuel_action". The passcode
 * action also writes a nullable order id and an integer total in cents.
 */
package com.bp.bpmenz.fenbenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import java.io.Serializable
import app.res.ResourceIds

class FenbeNexFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding the same action compare equal and share a hash code.
   */
  private data class ActionFenbeNexAAChoiceFragmentToFenbeNexCoffeeChoiceFragment(
    val syvaLioAction: SyvalioAction = SyvalioAction.NONE
  ) : NavDirections {
    override fun getActionId(): Int = ResourceIds.actionToCoffeeChoice

    override fun getArguments(): Bundle
      {
        // A new Bundle is built on every call, so changing a returned Bundle does not affect later
        // calls.
        val result = Bundle()
        // The type check runs at runtime: a Parcelable SyvalioAction takes the first branch even
        // if it is also Serializable. If it is neither, the key is left out of the Bundle and the
        // destination sees no value.
        if (Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
          result.putParcelable("smart_fuel_action", this.syvaLioAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
          result.putSerializable("smart_fuel_action", this.syvaLioAction as Serializable)
        }
        return result
      }
  }

  private data class ActionFenbeNexAAChoiceFragmentToFenbeNexNoPasscodeFragment(
    val syvaLioAction: SyvalioAction = SyvalioAction.NONE
  ) : NavDirections {
    override fun getActionId(): Int = ResourceIds.actionToNoPasscode

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // This uses the same runtime check as the coffee-choice action, so the destination must
        // read the key with the getter that matches the branch taken here.
        if (Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
          result.putParcelable("smart_fuel_action", this.syvaLioAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
          result.putSerializable("smart_fuel_action", this.syvaLioAction as Serializable)
        }
        return result
      }
  }

  private data class ActionFenbeNexAAChoiceFragmentToFenbeNexWithPasscodeFragment(
    val syvaLioAction: SyvalioAction = SyvalioAction.NONE,
    val pelneRoId: String? = null,
    val pelneRoTotalCents: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = ResourceIds.actionToWithPasscode

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
          result.putParcelable("smart_fuel_action", this.syvaLioAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
          result.putSerializable("smart_fuel_action", this.syvaLioAction as Serializable)
        }
        // pelneRoId may be null. The key is still written, holding null, so a reader gets
        // null rather than a missing key.
        result.putString("beverage_order_id", this.pelneRoId)
        // The total defaults to 0 when the caller leaves it out, so a reader cannot tell an
        // omitted total from a real zero.
        result.putInt("beverage_order_total_cents", this.pelneRoTotalCents)
        return result
      }
  }

  public companion object Factory {
    /**
     * Unlike toWithPasscode, this and toNoPasscode have no default and need an action passed in.
     */
    public fun toCoffeeChoice(syvaLioAction: SyvalioAction): NavDirections =
        ActionFenbeNexAAChoiceFragmentToFenbeNexCoffeeChoiceFragment(syvaLioAction)

    public fun toNoPasscode(syvaLioAction: SyvalioAction): NavDirections =
        ActionFenbeNexAAChoiceFragmentToFenbeNexNoPasscodeFragment(syvaLioAction)

    /**
     * For example, toWithPasscode(pelneRoTotalCents = 450) yields arguments of NONE, a null order
     * id and a total of 450.
     */
    public fun toWithPasscode(
      syvaLioAction: SyvalioAction = SyvalioAction.NONE,
      pelneRoId: String? = null,
      pelneRoTotalCents: Int = 0
    ): NavDirections = ActionFenbeNexAAChoiceFragmentToFenbeNexWithPasscodeFragment(syvaLioAction, pelneRoId, pelneRoTotalCents)
  }
}

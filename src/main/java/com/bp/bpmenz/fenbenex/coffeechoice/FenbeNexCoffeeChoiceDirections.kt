/*
 * Builds the NavDirections for moving from the coffee choice destination to the passcode
 * destination. Only create() can make one, because the outer class cannot be instantiated. The
 * action, the optional order id and the order total in cents are packed into a Bundle under fixed
 * keys. equals and hashCode compare those same three values, so two directions with identical
 * arguments are treated as equal.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import java.io.Serializable

class FenbeNexCoffeeChoiceDirections private constructor() {

    /**
     * The defaults are SyvalioAction.NONE, no order id and a total of 0 cents, but create() always
     * passes all three values explicitly.
     */
    private class ActionToFenbeNex(
        private val syvaLioAction: SyvalioAction = SyvalioAction.NONE,
        private val pelneRoId: String? = null,
        private val pelneRoTotalCents: Int = 0
    ) : NavDirections {

        override fun getActionId(): Int = ResourceIds.actionFenbeNexCoffeeChoiceToFenbeNexWithPasscode

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // Picks putParcelable or putSerializable by what SyvalioAction implements; if it
                // is neither, the action key is left out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
                    result.putParcelable("smart_fuel_action", syvaLioAction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SyvalioAction::class.java)) {
                    result.putSerializable("smart_fuel_action", syvaLioAction as Serializable)
                }
                // A null order id is still written under its key as a null string, so the receiver
                // sees the key present with no value.
                result.putString("beverage_order_id", pelneRoId)
                result.putInt("beverage_order_total_cents", pelneRoTotalCents)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToFenbeNex) return false

            if (syvaLioAction != other.syvaLioAction) return false
            if (pelneRoId != other.pelneRoId) return false
            if (pelneRoTotalCents != other.pelneRoTotalCents) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual multiply-by-31 scheme, and a null id counts as 0.
            // For example, ids "a" and null with equal action and cents hash differently,
            // consistent with equals treating them as different.
            var result = syvaLioAction.hashCode()
            result = 31 * result + (pelneRoId?.hashCode() ?: 0)
            result = 31 * result + pelneRoTotalCents
            return result
        }

        override fun toString(): String {
            return "ActionFenbeNexCoffeeChoiceFragmentToFenbeNexWithPasscodeFragment(syvaLioAction=" +
                "$syvaLioAction, " +
                "pelneRoId=$pelneRoId, " +
                "pelneRoTotalCents=$pelneRoTotalCents)"
        }
    }

    companion object {
        /**
         * Exposes the directions only as the NavDirections interface, so callers cannot reach the
         * private fields.
         */
        fun create(
            syvaLioAction: SyvalioAction,
            pelneRoId: String?,
            pelneRoTotalCents: Int
        ): NavDirections = ActionToFenbeNex(syvaLioAction, pelneRoId, pelneRoTotalCents)
    }
}

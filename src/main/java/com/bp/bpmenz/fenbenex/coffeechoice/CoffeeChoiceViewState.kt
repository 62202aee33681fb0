/*
 * Defines the two states the coffee choice screen can show: one with no coffee order and one with
 * a chosen recent order. Each state implements equals, hashCode and toString by hand over its own
 * fields, so states built from the same values count as equal. A NoOrderState is never equal to a
 * HasOrderState.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.fenbenex.FenbeNexSelection
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

/**
 * View state for the coffee choice screen; both kinds carry the syvalio action and the
 * pay-in-car selection.
 */
sealed class CoffeeChoiceViewState {
    abstract val selection: FenbeNexSelection
    abstract val aasfChoice: SyvalioAction

    class NoOrderState(
            override val aasfChoice: SyvalioAction,
            override val selection: FenbeNexSelection
    ) : CoffeeChoiceViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoOrderState) return false
            val otherViewModel = other as NoOrderState
            // SyvalioAction is used as an enum (valueOf, name), so comparing references gives the
            // same result as equals.
            if (aasfChoice !== otherViewModel!!.aasfChoice) {
                return false
            }
            // The selection is compared with equals, so two separate but equal selection objects
            // still match.
            return if (selection != otherViewModel.selection) {
                false
            } else true
        }

        /**
         * The hash uses the same fields as equals with a factor of 31, so equal states always get
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = aasfChoice.hashCode()
            result = 31 * result + selection.hashCode()
            return result
        }

        override fun toString(): String {
            return "NoOrderViewModel(aasfChoice=$aasfChoice, selection=$selection)"
        }
    }

    class HasOrderState(
            override val aasfChoice: SyvalioAction,
            override val selection: FenbeNexSelection,
            val recentOrder: RecentPelneRo
    ) : CoffeeChoiceViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check makes this false for a NoOrderState, even when its action and
            // selection match.
            if (other !is HasOrderState) return false
            val that = other as HasOrderState
            if (aasfChoice !== that!!.aasfChoice) {
                return false
            }
            if (selection != that.selection) {
                return false
            }
            // Whether two orders match depends on RecentPelneRo's own equals.
            return if ((recentOrder != that.recentOrder)) {
                false
            } else true

        }

        override fun hashCode(): Int {
            var result = aasfChoice.hashCode()
            result = 31 * result + selection.hashCode()
            // The order's hash is mixed in as the third field, matching the three fields that
            // equals checks.
            result = 31 * result + recentOrder.hashCode()
            return result
        }

        override fun toString(): String {
            return "HasOrderViewModel(aasfChoice=$aasfChoice, selection=$selection, recentOrder=$recentOrder)"
        }
    }
}

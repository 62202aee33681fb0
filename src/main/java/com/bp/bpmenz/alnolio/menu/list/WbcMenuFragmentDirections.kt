/*
 * Builds NavDirections for the two navigation actions leaving the menu fragment. The companion's
 * factory functions wrap their arguments in private action classes. Each action reports a fixed
 * action id from ResourceIds and packs its fields into a fresh Bundle under string keys.
 * Value-based equals and hashCode let two actions with the same arguments compare equal. The outer
 * class has a private constructor, so callers reach it only through its companion.
 */
package com.bp.bpmenz.alnolio.menu.list

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ResourceIds

class WbcMenuFragmentDirections private constructor() {

    companion object {
        fun actionToBusyTime(backActionCancel: Boolean, backButtonIcon: Int): NavDirections =
            ToBusyTimeAction(backActionCancel, backButtonIcon)

        fun actionToMelbeDex(
            cameViaBanner: Boolean = false,
            shouldFinishWithSite: Boolean = true
        ): NavDirections = ToMelbeDexAction(cameViaBanner, shouldFinishWithSite)
    }


    private class ToMelbeDexAction(
        private val cameViaBanner: Boolean = false,
        private val shouldFinishWithSite: Boolean = true
    ) : NavDirections {

        override fun getActionId(): Int = ResourceIds.actionWbcMenuToMelbeDex

        /**
         * The keys must match the argument names the destination reads, and a new Bundle is built
         * on every call.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("cameViaBanner", this.cameViaBanner)
                result.putBoolean("shouldFinishWithSite", this.shouldFinishWithSite)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Matching only ToMelbeDexAction means a ToBusyTimeAction, whatever its arguments,
            // never equals this one.
            if (other !is ToMelbeDexAction) return false
            if (cameViaBanner != other.cameViaBanner) return false
            if (shouldFinishWithSite != other.shouldFinishWithSite) return false
            return true
        }

        override fun hashCode(): Int {
            // Booleans map to 1 or 0 before the multiply-by-31 combine; for example, true then
            // false gives 31 * 1 + 0 = 31.
            var result = if (cameViaBanner) 1 else 0
            result = 31 * result + (if (shouldFinishWithSite) 1 else 0)
            return result
        }

        override fun toString() =
            "ActionWbcMenuFragmentToWbcMelbeDexFragment(cameViaBanner=$cameViaBanner, shouldFinishWithSite=$shouldFinishWithSite)"
    }

    private class ToBusyTimeAction(
        private val backActionCancel: Boolean,
        private val backButtonIcon: Int,
    ) : NavDirections {

        override fun getActionId(): Int = ResourceIds.actionWbcMenuToBusyTime

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("backActionCancel", this.backActionCancel)
                result.putInt("backButtonIcon", this.backButtonIcon)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToBusyTimeAction) return false
            if (backActionCancel != other.backActionCancel) return false
            if (backButtonIcon != other.backButtonIcon) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (backActionCancel) 1 else 0
            // backButtonIcon joins the hash unchanged, so backActionCancel true with icon 5 gives
            // 31 * 1 + 5 = 36.
            result = 31 * result + backButtonIcon
            return result
        }

        override fun toString() =
            "ActionWbcMenuFragmentToBusyTimeFragment(backActionCancel=$backActionCancel, backButtonIcon=$backButtonIcon)"
    }
}

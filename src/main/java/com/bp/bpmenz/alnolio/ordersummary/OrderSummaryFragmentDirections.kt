/*
 * Builds the navigation actions from the order summary screen to the edit-item, menu and MelbeDex
 * destinations. The outer constructor and every action class are private, so callers can only go
 * through the companion factories, which return plain NavDirections. Each action reports an action
 * id from ResourceIds and packs its fields into a fresh Bundle under fixed string keys, which the
 * destination must read back under the same names.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.res.AppResourceIds.ResourceIds
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import java.io.Serializable

class OrderSummaryFragmentDirections private constructor() {
    companion object {
        /**
         * Unlike the MelbeDex factory, this one has no defaults, so callers must always pass
         * showAddBtn.
         */
        fun actionToWbcEditItem(item: PresentationModel, showAddBtn: Boolean): NavDirections =
            ActionWbcOrderSummaryFragmentToWbcEditItemFragment(item, showAddBtn)

        fun actionToWbcMenu(
            site: WbcSite?,
            shouldShowRecentOrders: Boolean,
            busyTimePromptAlreadyShown: Boolean
        ): NavDirections =
            ActionWbcOrderSummaryFragmentToWbcMenuFragment(site, shouldShowRecentOrders, busyTimePromptAlreadyShown)

        /**
         * Called with no arguments, it yields cameViaBanner = false and shouldFinishWithSite =
         * true.
         */
        fun actionToWbcMelbeDex(
            cameViaBanner: Boolean = false,
            shouldFinishWithSite: Boolean = true
        ): NavDirections = ActionWbcOrderSummaryFragmentToWbcMelbeDexFragment(cameViaBanner, shouldFinishWithSite)
    }

    private data class ActionWbcOrderSummaryFragmentToWbcEditItemFragment(
        val item: PresentationModel,
        val showAddBtn: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_wbcOrderSummaryFragment_to_wbcEditItemFragment

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The check runs on the declared PresentationModel class, not the runtime type of
                // item, and Parcelable wins when both interfaces apply. If neither applies, the
                // exception is thrown when the Bundle is built, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(PresentationModel::class.java)) {
                    result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PresentationModel::class.java)) {
                    result.putSerializable("item", this.item as Serializable)
                } else {
                    throw UnsupportedOperationException(PresentationModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("showAddBtn", this.showAddBtn)
                return result
            }
    }

    /**
     * The defaults here are never used by the factory, which passes all three values.
     */
    private data class ActionWbcOrderSummaryFragmentToWbcMenuFragment(
        val site: WbcSite? = null,
        val shouldShowRecentOrders: Boolean = false,
        val busyTimePromptAlreadyShown: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_wbcOrderSummaryFragment_to_wbcMenuFragment

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // site may be null, hence the nullable casts. If WbcSite implements neither
                // interface, no "site" key is written and no exception is raised, unlike the
                // edit-item action.
                if (Parcelable::class.java.isAssignableFrom(WbcSite::class.java)) {
                    result.putParcelable("site", this.site as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WbcSite::class.java)) {
                    result.putSerializable("site", this.site as Serializable?)
                }

                result.putBoolean("shouldShowRecentOrders", this.shouldShowRecentOrders)
                result.putBoolean("busyTimePromptAlreadyShown", this.busyTimePromptAlreadyShown)
                return result
            }
    }

    private data class ActionWbcOrderSummaryFragmentToWbcMelbeDexFragment(
        val cameViaBanner: Boolean = false,
        val shouldFinishWithSite: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_wbcOrderSummaryFragment_to_wbcMelbeDexFragment

        /**
         * Both fields are booleans, so no type check is needed before writing them.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putBoolean("cameViaBanner", this.cameViaBanner)
                result.putBoolean("shouldFinishWithSite", this.shouldFinishWithSite)
                return result
            }
    }
}

/*
 * Builds the navigation actions for the uber state screens; the private constructor leaves the
 * companion factories as the only way in.
 */
package com.bp.bpmenz.uber.state

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class UberStateDirections private constructor() {
    private data class ActionMyUberEmptyStateFragmentToUberWebViewFragment(private val uri: String) : NavDirections {
        override fun getActionId() = ResourceIds.actionMyUberEmptyStateFragmentToUberWebViewFragment
        /**
         * Each call builds a new Bundle holding the address under the key "uri".
         */
        override fun getArguments() = Bundle().apply { putString("uri", uri) }
    }

    companion object {
        fun getBackAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionBack)
        fun getWebViewAction(uri: String): NavDirections = ActionMyUberEmptyStateFragmentToUberWebViewFragment(uri)
        /**
         * Takes its id from the app's R class directly, unlike the other actions, which go through
         * ResourceIds.
         */
        fun goToUberLink(): NavDirections = ActionOnlyNavDirections(com.bp.bpmenz.R.id.goToUberLink)
    }
}

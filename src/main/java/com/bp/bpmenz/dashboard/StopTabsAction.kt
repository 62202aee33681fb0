/*
 * Calls onDestroy on a dashboard tab fragment; DashboardActivity.stopTabs applies it to every tab.
 */
package com.bp.bpmenz.dashboard

import app.dashboard.DashboardCallbacks as DashboardFragment

object StopTabsAction : (DashboardFragment) -> Unit {
    override fun invoke(fragment: DashboardFragment) {
        fragment.onDestroy()
    }
}

/*
 * Calls onStart on a dashboard tab fragment; DashboardActivity.startTabs applies it to every tab.
 */
package com.bp.bpmenz.dashboard

import app.dashboard.DashboardCallbacks as DashboardFragment

object StartTabsAction : (DashboardFragment) -> Unit {
    override fun invoke(fragment: DashboardFragment) {
        fragment.onStart()
    }
}

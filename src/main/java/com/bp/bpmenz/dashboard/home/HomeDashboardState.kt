/*
 * Models the home dashboard as either a loading message or a header with its list of tiles.
 */
package com.bp.bpmenz.dashboard.home

import android.text.SpannedString
import com.bp.bpmenz.models.dashboard.HomeTile

sealed class HomeDashboardState {
    data class HomeLoading(val loadingMessage: SpannedString) : HomeDashboardState()
    data class HomeDashboardData(val headerText: SpannedString, val tiles: List<HomeTile>) : HomeDashboardState()
}

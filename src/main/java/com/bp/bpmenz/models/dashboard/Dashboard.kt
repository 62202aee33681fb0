/*
 * Gson models for a dashboard with an optional message and home tiles. Wrapper reads a body nested
 * under "dashboard".
 */
package com.bp.bpmenz.models.dashboard

import com.google.gson.annotations.SerializedName

data class Dashboard(
    @SerializedName("message")
    val message: String?,
    @SerializedName("tiles")
    val tiles: List<HomeTile>,
) {

    data class Wrapper(
        @SerializedName("dashboard")
        val dashboard: Dashboard
    )
}

/*
 * Gson model of a dashboard with a nullable message and home tiles; Wrapper reads it from a
 * "dashboard" key.
 */
package com.bp.bpmenz.models.dashboard

import com.google.gson.annotations.SerializedName as c_2

data class Dashboard(
    @c_2("message")
    val message: String?,
    @c_2("tiles")
    val tiles: List<HomeTile>,
) {

    data class Wrapper(
        @c_2("dashboard")
        val dashboard: Dashboard
    )
}

/*
 * Declares four read-only services: shared preferences, a location provider, the local DataManager
 * store and the analytics manager.
 */
package com.bp.bpmenz.app

import android.content.SharedPreferences
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider

/**
 * The app-wide services that AppDependencies hands out.
 */
interface DependencyProvider {
    val preferences: SharedPreferences
    val locationProvider: LocationProvider
    val localStore: DataManager
    val analytics: AnalyticsManager
}

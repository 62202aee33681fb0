/*
 * Supplies the AnalyticsTracker binding as an AnalyticsTrackerImpl. It is built from the
 * AnalyticsApi, AppPreferences and AppEnvironment, each resolved by type from the given scope.
 */
package app.di

import analytics.AnalyticsApi
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import com.bp.bpmenz.app.AppEnvironment
import com.bp.bpmenz.app.data.AppPreferences
import parameters.ParametersHolder
import scopes.Scope

object ViewModelDependencyDefinition {
    fun create(scope: Scope, params: ParametersHolder): AnalyticsTracker {
        return AnalyticsTrackerImpl(scope.get<AnalyticsApi>(), scope.get<AppPreferences>(), scope.get<AppEnvironment>())
    }
}

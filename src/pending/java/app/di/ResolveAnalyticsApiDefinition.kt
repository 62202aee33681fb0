/*
 * Creates the AnalyticsApi Retrofit service from the Retrofit instance that
 * AppModules.createRetrofit builds for the scope.
 */
package app.di

import analytics.AnalyticsApi
import parameters.ParametersHolder
import scopes.Scope

object ResolveAnalyticsApiDefinition {
    fun create(scope: Scope, params: ParametersHolder): AnalyticsApi {
        return AppModules.createRetrofit(scope).create(AnalyticsApi::class.java)
    }
}

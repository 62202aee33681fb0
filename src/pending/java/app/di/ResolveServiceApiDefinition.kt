/*
 * Creates the ServiceApi Retrofit service from the Retrofit instance that
 * AppModules.createRetrofit builds for the scope.
 */
package app.di

import parameters.ParametersHolder
import scopes.Scope
import service.ServiceApi

object ResolveServiceApiDefinition {
    fun create(scope: Scope, params: ParametersHolder): ServiceApi {
        return AppModules.createRetrofit(scope).create(ServiceApi::class.java)
    }
}

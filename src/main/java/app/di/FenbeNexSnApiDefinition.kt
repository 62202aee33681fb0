/*
 * Creates GarbeTraService from the Retrofit instance returned by the scope's createBpmeRetrofit
 * extension.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.garbetra.api.GarbeTraService

val FenbeNexSnApiDefinition: (Scope, ParametersHolder) -> GarbeTraService = { scope, _ ->
    scope.createBpmeRetrofit().create(GarbeTraService::class.java)
}

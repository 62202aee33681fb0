package app.di

import parameters.ParametersHolder
import radium.RadiumApi
import scopes.Scope

object ResolveRadiumApiDefinition {
    fun create(scope: Scope, params: ParametersHolder): RadiumApi {
        // Uses the radium Retrofit, not the main one, so calls follow the radium configuration.
        return AppModules.createRadiumRetrofit(scope).create(RadiumApi::class.java)
    }
}

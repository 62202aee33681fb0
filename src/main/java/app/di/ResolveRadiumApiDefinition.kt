/*
 * Produces RadiumApi as a Retrofit service, built from the Retrofit that
 * scope.createRadiumRetrofit returns.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import radium.RadiumApi
import org.koin.core.scope.Scope

object ResolveRadiumApiDefinition {
    fun create(scope: Scope, params: ParametersHolder): RadiumApi {
        return scope.createRadiumRetrofit().create(RadiumApi::class.java)
    }
}

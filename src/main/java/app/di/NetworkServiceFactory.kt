/*
 * Koin definition giving BeverageOrdersApi a Retrofit implementation from the scope's
 * createBpmeRetrofit helper, rather than building Retrofit inline like ApiServiceFactory.
 */
package app.di

import app.elsania.BeverageOrdersApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkServiceFactory : Function2<Scope, ParametersHolder, app.elsania.BeverageOrdersApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): app.elsania.BeverageOrdersApi {
        return scope.createBpmeRetrofit().create(app.elsania.BeverageOrdersApi::class.java)
    }
}

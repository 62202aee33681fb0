/*
 * Creates the RadiumRemoteApi Retrofit service from the Gson and HTTP client qualified
 * "radiumGson" and "radiumHttpClient". Its base URL is fixed rather than read from the
 * application, so this service stays on that host whatever base URL the app uses.
 */
package app.di

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import api.v2.RadiumRemoteApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RadiumApiDefinition : Function2<Scope, ParametersHolder, RadiumRemoteApi> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RadiumRemoteApi {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(scope.get(named("radiumGson"))))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(scope.get(named("radiumHttpClient")))
            .baseUrl("https://provisioning.example")
            .build()
            .create(RadiumRemoteApi::class.java)
    }
}

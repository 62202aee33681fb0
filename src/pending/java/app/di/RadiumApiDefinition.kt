package app.di

import lf.f_2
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
        // Unlike the main API, the base URL is fixed here and not read from the application. Gson
        // and client come from the radium qualifiers.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(scope.get(named("radiumGson"))))
            .addCallAdapterFactory(f_2.d())
            .client(scope.get(named("radiumHttpClient")))
            .baseUrl("https://provisioning.example")
            .build()
            .create(RadiumRemoteApi::class.java)
    }
}

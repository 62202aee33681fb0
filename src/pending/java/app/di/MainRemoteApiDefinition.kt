package app.di

import com.bp.bpmenz.app.BPMeApplication
import lf.f_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import remoteapi.MainRemoteApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MainRemoteApiDefinition : Function2<Scope, ParametersHolder, MainRemoteApi> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MainRemoteApi {
        // The base URL is read from the application on each invocation. A missing bpmeGson or
        // bpmeHttpClient definition makes resolution throw here.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(scope.get(named("bpmeGson"))))
            .addCallAdapterFactory(f_2.d())
            .client(scope.get(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.sessionHelper.instance.applicationContext as BPMeApplication).baseUrl)
            .build()
            .create(MainRemoteApi::class.java)
    }
}

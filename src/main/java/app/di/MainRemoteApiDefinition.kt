/*
 * Creates the main BackendApi Retrofit service. It takes the Gson and HTTP client from the scope
 * under the qualifiers "bpmeGson" and "bpmeHttpClient", and resolution fails if either name is
 * unregistered.
 */
package app.di

import com.bp.bpmenz.app.BPMeApplication
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import api.v2.BackendApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MainRemoteApiDefinition : Function2<Scope, ParametersHolder, BackendApi> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BackendApi {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(scope.get(named("bpmeGson"))))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(scope.get(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.sessionHelper.instance.applicationContext as BPMeApplication).baseUrl)
            .build()
            .create(BackendApi::class.java)
    }
}

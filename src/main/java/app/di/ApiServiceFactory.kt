/*
 * Builds the Retrofit ElsaNiaApi: default Gson handles JSON, the OkHttpClient qualified
 * "bpmeHttpClient" sends calls, and the base URL comes from the application object.
 */
package app.di

import app.elsania.ElsaNiaApi
import com.bp.bpmenz.app.BPMeApplication
import com.google.gson.GsonBuilder
import kotlin.jvm.functions.Function2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory : Function2<Scope, ParametersHolder, app.elsania.ElsaNiaApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): app.elsania.ElsaNiaApi {
        // The application context must be a BPMeApplication or the cast throws, and Retrofit
        // rejects a base URL that does not end in a slash.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(scope.get(OkHttpClient::class, named("bpmeHttpClient"), null))
            .baseUrl(
                (com.bp.bpmenz.app.BPMeApplication.sessionHelper.instance.applicationContext as com.bp.bpmenz.app.BPMeApplication).baseUrl
            )
            .build()
            .create(app.elsania.ElsaNiaApi::class.java)
    }
}

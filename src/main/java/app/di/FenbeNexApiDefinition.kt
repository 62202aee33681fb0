/*
 * Builds the FenbeNexApi Retrofit client, which FenbeNexModule registers as a singleton; JSON goes
 * through a Gson instance with registerNullableTypeAdapter applied.
 */
package app.di

import app.fenbenex.FenbeNexApi
import com.bp.bpmenz.app.BPMeApplication
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val FenbeNexApiDefinition: (Scope, ParametersHolder) -> FenbeNexApi = { scope, _ ->
    with(Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerNullableTypeAdapter().create()))) {
        // Reuses the OkHttpClient registered under the qualifier bpmeHttpClient, so this fails
        // unless that qualified client is defined.
        client(scope.get(OkHttpClient::class, named("bpmeHttpClient"), null))
        // The cast assumes the application context is a BPMeApplication and would throw otherwise.
        baseUrl((BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl)
        build().create(FenbeNexApi::class.java)
    }
}

/*
 * Supplies an OkHttpClient as a Koin definition function and ignores the scope and parameters it
 * receives.
 */
package app.di

import com.bp.bpmenz.app.data.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

object HttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): OkHttpClient {
        // Each call builds a new client. Interceptors run in the order they are added, so
        // UserAgentInterceptor handles requests before chuckerInterceptor.
        return OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(chuckerInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}

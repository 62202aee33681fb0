/*
 * Builds the AccountRemoteRepository from the two qualified remote services, "bpmeRemote" and
 * "radiumRemote", so both of those definitions must be registered under exactly those names.
 */
package app.di

import com.bp.bpmenz.app.data.AccountRemoteRepository
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import api.v2.BackendApi
import api.v2.RadiumRemoteApi

object RemoteDataSourceDefinition : Function2<Scope, ParametersHolder, AccountRemoteRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AccountRemoteRepository {
        val mainApi = scope.get<BackendApi>(named("bpmeRemote"))
        val radiumService = scope.get<RadiumRemoteApi>(named("radiumRemote"))
        return AccountRemoteRepository(
            mBPMeRemoteAPI = mainApi, mRadiumRemote = radiumService,
            backgroundHttpClient = OkHttpClient()
        )
    }
}

package app.di

import app.elsania.ElsaNiaApi
import app.elsania.ElsaNiaRepository
import app.elsania.ElsaNiaRepositoryImpl
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, ElsaNiaRepository> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ElsaNiaRepository {
        // The ElsaNiaApi resolved here is the one built by ApiServiceFactory when that
        // definition backs it, so both must be registered together.
        return ElsaNiaRepositoryImpl(
            elsaNiaApi = scope.get(ElsaNiaApi::class, null, null),
            localEntity = scope.get(AppPreferences::class, null, null),
            analytics = scope.get(AnalyticsManager::class, null, null)
        )
    }
}

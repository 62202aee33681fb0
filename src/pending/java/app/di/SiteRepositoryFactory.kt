package app.di

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sites.SiteDataSource
import sites.SiteRepositoryImpl
import sites.SitesRepository

object SiteRepositoryFactory : Function2<Scope, ParametersHolder, SitesRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SitesRepository {
        // SiteDataSource must be defined in the graph, otherwise creating this repository fails at
        // resolution time.
        return SiteRepositoryImpl(
            dataSource = scope.get(SiteDataSource::class, null, null),
            prefs = scope.get(AppPreferences::class, null, null),
            analytics = scope.get(AnalyticsManager::class, null, null)
        )
    }
}
